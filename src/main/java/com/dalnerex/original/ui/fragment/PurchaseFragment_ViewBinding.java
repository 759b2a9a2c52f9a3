/*
 * Connects PurchaseFragment to its layout through ButterKnife. The constructor finds the list, the
 * error panel and the message text, stores them in the fragment's fields, and routes clicks on the
 * error panel to hitServer. unbind may run only once; it nulls those fields, which the fragment's
 * null checks depend on, and removes the click listener.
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

public class PurchaseFragment_ViewBinding implements Unbinder {
    private PurchaseFragment target;

    private View lLayoutErrorClickView;

    public PurchaseFragment_ViewBinding(final PurchaseFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EmptyRecyclerView.class);
        // The same view fills the field and carries the click listener, so it is kept in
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
        PurchaseFragment target = this.target;
        // Because target is cleared first, a second unbind throws instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.lLayoutErrorView = null;
        target.tvErrorMessage = null;

        lLayoutErrorClickView.setOnClickListener(null);
        lLayoutErrorClickView = null;
    }
}
