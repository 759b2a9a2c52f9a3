package com.dalnerex.original.ui.viewHolder.product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

/**
 * ButterKnife binder for ItemViewHolder. The inner list is required; a layout without rvProduct
 * throws at bind time.
 */
public class ItemViewHolder_ViewBinding implements Unbinder {
  private ItemViewHolder target;

  public ItemViewHolder_ViewBinding(ItemViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItemViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
