/*
 * Connects WarrantyItemViewHolder's list and heading views by id, throwing if either is missing
 * from the layout, and sets both back to null on unbind.
 */
package com.dalnerex.original.ui.viewHolder.product.warranty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class WarrantyItemViewHolder_ViewBinding implements Unbinder {
    private WarrantyItemViewHolder target;

    public WarrantyItemViewHolder_ViewBinding(WarrantyItemViewHolder target, View source) {
        this.target = target;

        target.rvWarrantyArray = Utils.findRequiredViewAsType(source, R.id.rvWarrantyArray, "field 'rvWarrantyArray'", RecyclerView.class);
        target.heading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'heading'", TextView.class);
    }

    @Override
    public void unbind() {
        WarrantyItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes unbind work only once, since a second call finds it null and
        // throws.
        this.target = null;

        target.rvWarrantyArray = null;
        target.heading = null;
    }
}
