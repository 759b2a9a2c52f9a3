/*
 * Binds the rating bar, its message text and the write-feedback text of a warranty rating row to
 * the holder, and releases them in unbind.
 */
package com.dalnerex.original.ui.viewHolder.product.warranty;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

/**
 * ButterKnife binder for ItemRatingViewHolder. All three views are required; the feedback click
 * is set by the holder in onBindData, not here.
 */
public class ItemRatingViewHolder_ViewBinding implements Unbinder {
  private ItemRatingViewHolder target;

  public ItemRatingViewHolder_ViewBinding(ItemRatingViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order; a missing or wrongly typed view stops binding there with an
    // exception whose text names the field.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.ratingMessage = Utils.findRequiredViewAsType(source, R.id.tvRatingMessage, "field 'ratingMessage'", TextView.class);
    target.writeFeedback = Utils.findRequiredViewAsType(source, R.id.tvWriteFeedBack, "field 'writeFeedback'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemRatingViewHolder target = this.target;
    // A binder clears once: after the first unbind target is null and any further call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views; no listener was
    // attached here, so none is removed.
    target.ratingBar = null;
    target.ratingMessage = null;
    target.writeFeedback = null;
  }
}
