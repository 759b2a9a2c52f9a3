package com.dalnerex.original.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;
import com.dalnerex.original.widget.EmptyRecyclerView;

/**
 * Binds the list, the error view and its message for WarrantyCardFragment. Unlike the purchase
 * screens, the error view gets no click handler. unbind reverses all of it.
 */
public class WarrantyCardFragment_ViewBinding implements Unbinder {
    private WarrantyCardFragment target;

    public WarrantyCardFragment_ViewBinding(WarrantyCardFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EmptyRecyclerView.class);
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
        target.lLayoutErrorView = Utils.findRequiredViewAsType(source, R.id.lLayoutErrorView, "field 'lLayoutErrorView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WarrantyCardFragment target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's null checks in showErrorPage skip these views.
        target.recyclerView = null;
        target.tvErrorMessage = null;
        target.lLayoutErrorView = null;
    }
}
