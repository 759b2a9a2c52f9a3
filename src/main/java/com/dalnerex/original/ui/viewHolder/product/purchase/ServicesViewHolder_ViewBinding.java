/*
 * Connects ServicesViewHolder's heading, freeService, paidService and rvService fields to views in
 * source and nulls them on unbind. Construction throws if any of the four is missing or of the
 * wrong type, and a second unbind throws since target is already null.
 */
package com.dalnerex.original.ui.viewHolder.product.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class ServicesViewHolder_ViewBinding implements Unbinder {
  private ServicesViewHolder target;

  public ServicesViewHolder_ViewBinding(ServicesViewHolder target, View source) {
    this.target = target;

    target.heading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'heading'", TextView.class);
    target.freeService = Utils.findRequiredViewAsType(source, R.id.tvFreeService, "field 'freeService'", TextView.class);
    target.paidService = Utils.findRequiredViewAsType(source, R.id.tvPaidService, "field 'paidService'", TextView.class);
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rvService, "field 'rvService'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServicesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heading = null;
    target.freeService = null;
    target.paidService = null;
    // With rvService null, onBindPurchaseDetails returns at once, leaving the section unbound.
    target.rvService = null;
  }
}
