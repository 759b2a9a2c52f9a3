/*
 * Assigns the three required views of HomeFragment's layout, throwing when any id is missing. No
 * click listeners are bound, so unbind only clears the target and the fields, and it throws if
 * called a second time.
 */
package com.dalnerex.original.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.ivSwipeUp = Utils.findRequiredViewAsType(source, R.id.ivSwipUp, "field 'ivSwipeUp'", ImageView.class);
        target.ivLabel = Utils.findRequiredViewAsType(source, R.id.ivLabel, "field 'ivLabel'", ImageView.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rlRootView, "field 'rlRootView'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivSwipeUp = null;
        target.ivLabel = null;
        target.rlRootView = null;

    }
}
