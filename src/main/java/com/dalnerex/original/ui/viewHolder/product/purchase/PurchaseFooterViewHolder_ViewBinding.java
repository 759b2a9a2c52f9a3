/*
 * Connects PurchaseFooterViewHolder's key, value and clock fields to their views in source and
 * clears them on unbind. A missing or wrongly typed view throws during construction; a second
 * unbind throws because target is already null.
 */
package com.dalnerex.original.ui.viewHolder.product.purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class PurchaseFooterViewHolder_ViewBinding implements Unbinder {
  private PurchaseFooterViewHolder target;

  public PurchaseFooterViewHolder_ViewBinding(PurchaseFooterViewHolder target, View source) {
    this.target = target;

    target.key = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'key'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'value'", TextView.class);
    // clock is looked up as a TextView; the holder uses it only as a surface for an icon
    // background.
    target.clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'clock'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.value = null;
    target.clock = null;
  }
}
