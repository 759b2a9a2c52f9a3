/*
 * Binds the two TextViews of an ItemWarrantyFooterViewHolder, tvManageWarranty and btnNext, by id
 * and type in the constructor, and nulls them in unbind.
 */
package com.dalnerex.original.ui.viewHolder.product.peoductVerification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class ItemWarrantyFooterViewHolder_ViewBinding implements Unbinder {
  private ItemWarrantyFooterViewHolder target;

  public ItemWarrantyFooterViewHolder_ViewBinding(ItemWarrantyFooterViewHolder target, View source) {
    this.target = target;

    target.manageWarrenty = Utils.findRequiredViewAsType(source, R.id.tvManageWarranty, "field 'manageWarrenty'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemWarrantyFooterViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manageWarrenty = null;
    target.btnNext = null;
  }
}
