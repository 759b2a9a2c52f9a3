/*
 * Connects an ItemProductVerifyViewHolder to its row. The constructor looks up seven views by id,
 * checks their types and assigns them to the holder's package-private fields, and unbind clears
 * them. Each lookup throws when its id is missing or has the wrong type, so once construction
 * succeeds no holder field is left unbound.
 */
package com.dalnerex.original.ui.viewHolder.product.peoductVerification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class ItemProductVerifyViewHolder_ViewBinding implements Unbinder {
  private ItemProductVerifyViewHolder target;

  public ItemProductVerifyViewHolder_ViewBinding(ItemProductVerifyViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // subTitle comes from id ivImage and is cast to TextView, so a layout where that id is an
    // ImageView makes this line fail.
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'subTitle'", TextView.class);
    target.writeFeedback = Utils.findRequiredViewAsType(source, R.id.tvWriteFeedBack, "field 'writeFeedback'", TextView.class);
    target.purchaseDate = Utils.findRequiredViewAsType(source, R.id.tvPurchaseDate, "field 'purchaseDate'", TextView.class);
    target.registerInfo = Utils.findRequiredViewAsType(source, R.id.llRegister, "field 'registerInfo'", LinearLayout.class);
    // rlContainer is read as a LinearLayout, so the rlRatingContainer view must be a LinearLayout.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlRatingContainer, "field 'rlContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ItemProductVerifyViewHolder target = this.target;
    // unbind works once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ratingBar = null;
    target.subTitle = null;
    target.writeFeedback = null;
    target.purchaseDate = null;
    target.registerInfo = null;
    target.rlContainer = null;
  }
}
