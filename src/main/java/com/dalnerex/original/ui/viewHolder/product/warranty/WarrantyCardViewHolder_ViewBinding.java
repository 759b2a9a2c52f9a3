/*
 * Connects the eight views of WarrantyCardViewHolder to its fields by resource id when it is
 * constructed, and sets them all back to null on unbind.
 */
package com.dalnerex.original.ui.viewHolder.product.warranty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class WarrantyCardViewHolder_ViewBinding implements Unbinder {
    private WarrantyCardViewHolder target;

    /**
     * Each lookup throws an exception when source has no view with that id, or when the view found
     * is of another class, and the quoted field name appears in that message. Every view the
     * holder's bind method uses must therefore exist in the card layout.
     */
    public WarrantyCardViewHolder_ViewBinding(WarrantyCardViewHolder target, View source) {
        this.target = target;

        target.warrantyMessage = Utils.findRequiredViewAsType(source, R.id.tvWarrantyMessage, "field 'warrantyMessage'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'imageView'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'name'", TextView.class);
        target.model = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'model'", TextView.class);
        target.id = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'id'", TextView.class);
        target.tvViewProductDetails = Utils.findRequiredViewAsType(source, R.id.tvViewProductDetails, "field 'tvViewProductDetails'", TextView.class);
        target.rvWarrantyCard = Utils.findRequiredViewAsType(source, R.id.rvWarrantyCard, "field 'rvWarrantyCard'", RecyclerView.class);
        target.llOverLapView = Utils.findRequiredViewAsType(source, R.id.llOverlapView, "field 'llOverLapView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WarrantyCardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that a second unbind throws instead of running
        // twice. Once the fields are null, onBindWarrantyData stops at its rvWarrantyCard check.
        this.target = null;

        target.warrantyMessage = null;
        target.imageView = null;
        target.name = null;
        target.model = null;
        target.id = null;
        target.tvViewProductDetails = null;
        target.rvWarrantyCard = null;
        target.llOverLapView = null;
    }
}
