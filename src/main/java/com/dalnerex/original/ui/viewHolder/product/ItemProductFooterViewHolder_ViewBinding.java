/*
 * Connects the footer row's next-button container and scratch-code entry view to the holder's
 * fields in the constructor, and clears both again in unbind.
 */
package com.dalnerex.original.ui.viewHolder.product;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;
import com.dalnerex.original.widget.PinView;

/**
 * ButterKnife binder for ItemProductFooterViewHolder. No click is bound here: the holder sets the
 * llNext listener itself in onBindData.
 */
public class ItemProductFooterViewHolder_ViewBinding implements Unbinder {
  private ItemProductFooterViewHolder target;

  public ItemProductFooterViewHolder_ViewBinding(ItemProductFooterViewHolder target, View source) {
    this.target = target;

    // Both lookups are required: a view the layout lacks, or one of another type, makes
    // findRequiredViewAsType throw rather than leave the field null.
    target.llNext = Utils.findRequiredViewAsType(source, R.id.llNext, "field 'llNext'", LinearLayout.class);
    target.scratchCode = Utils.findRequiredViewAsType(source, R.id.pvScratchCode, "field 'scratchCode'", PinView.class);
  }

  @Override
  public void unbind() {
    ItemProductFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the check above.
    this.target = null;

    target.llNext = null;
    target.scratchCode = null;
  }
}
