/*
 * Finds the row's container and its key and value text views in the given source view and stores
 * them in the holder; unbind nulls them so the holder keeps no view.
 */
package com.dalnerex.original.ui.viewHolder.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

/**
 * ButterKnife binder for ProductItemViewHolder. All three views are required, so a row layout
 * without them throws at bind time.
 */
public class ProductItemViewHolder_ViewBinding implements Unbinder {
  private ProductItemViewHolder target;

  /**
   * source is the inflated row; fields are filled in order by id, and a missing or mistyped view
   * throws at that lookup, leaving later fields unset.
   */
  public ProductItemViewHolder_ViewBinding(ProductItemViewHolder target, View source) {
    this.target = target;

    target.llItemSeed = Utils.findRequiredViewAsType(source, R.id.llItemSeed, "field 'llItemSeed'", LinearLayout.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the views be cleared after this.target is set to null, so a repeated
    // call fails fast.
    ProductItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemSeed = null;
    target.tvKey = null;
    target.tvValue = null;
  }
}
