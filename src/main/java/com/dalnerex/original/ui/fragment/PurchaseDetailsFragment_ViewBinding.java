/*
 * Connects PurchaseDetailsFragment to its layout through ButterKnife. The constructor finds the
 * list, the error panel and the message text in the source view, stores them in the fragment's
 * fields, and makes a click on the error panel call hitServer. unbind reverses this and may run
 * only once; it sets the fragment's fields back to null, and the fragment's null checks rely on
 * that.
 */
package com.dalnerex.original.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerex.original.R;
import com.dalnerex.original.widget.EmptyRecyclerView;

public class PurchaseDetailsFragment_ViewBinding implements Unbinder {
    private PurchaseDetailsFragment target;

    private View lLayoutErrorClickView;

    public PurchaseDetailsFragment_ViewBinding(final PurchaseDetailsFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EmptyRecyclerView.class);
        // One lookup serves both the field and the click listener, so the view is kept in
        // lLayoutErrorClickView for unbind.
        view = Utils.findRequiredView(source, R.id.lLayoutErrorView, "field 'lLayoutErrorView' and method 'hitServer'");
        target.lLayoutErrorView = Utils.castView(view, R.id.lLayoutErrorView, "field 'lLayoutErrorView'", LinearLayout.class);
        lLayoutErrorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hitServer();
            }
        });
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        PurchaseDetailsFragment target = this.target;
        // Clearing target first makes a second call throw instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.lLayoutErrorView = null;
        target.tvErrorMessage = null;

        lLayoutErrorClickView.setOnClickListener(null);
        lLayoutErrorClickView = null;
    }
}
