/*
 * Binds FeedbackImagePager's close button and pager as optional views, so a missing id leaves the
 * field null instead of throwing.
 */
package com.dalnerex.original.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class FeedbackImagePager_ViewBinding implements Unbinder {
    private FeedbackImagePager target;

    public FeedbackImagePager_ViewBinding(FeedbackImagePager target, View source) {
        this.target = target;

        target.imageClose = Utils.findOptionalViewAsType(source, R.id.imageClose, "field 'imageClose'", ImageView.class);
        target.pager_instruction = Utils.findOptionalViewAsType(source, R.id.pager_instruction, "field 'pager_instruction'", ViewPager.class);
    }

    /**
     * Clears the target and both fields; a second call throws because the target is already null.
     */
    @Override
    public void unbind() {
        FeedbackImagePager target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
         this.target = null;
        target.imageClose = null;
        target.pager_instruction=null;
    }
}
