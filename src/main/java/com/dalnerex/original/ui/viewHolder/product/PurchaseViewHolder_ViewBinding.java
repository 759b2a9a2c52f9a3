/*
 * Wires a PurchaseViewHolder to its row layout. The constructor looks up thirteen child views of
 * the source view by id, checks each one's type and stores it in the matching holder field. unbind
 * later clears those fields. The constructor must run before unbind, and each binding instance can
 * be unbound only once.
 */
package com.dalnerex.original.ui.viewHolder.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class PurchaseViewHolder_ViewBinding implements Unbinder {
  private PurchaseViewHolder target;

  /**
   * findRequiredViewAsType throws when an id is missing from source or the view there has another
   * type. The text such as "field 'name'" names the holder field in that error, so a layout
   * without tvName stops binding at that line.
   */
  public PurchaseViewHolder_ViewBinding(PurchaseViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'date'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'model'", TextView.class);
    target.seller = Utils.findRequiredViewAsType(source, R.id.tvSeller, "field 'seller'", TextView.class);
    target.verifiedDate = Utils.findRequiredViewAsType(source, R.id.tvVerifiedDate, "field 'verifiedDate'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'message'", TextView.class);
    target.statusType = Utils.findRequiredViewAsType(source, R.id.tvStatusType, "field 'statusType'", TextView.class);
    // The layout id is tvFeedBack with a capital B while the field is feedback, and the id has to
    // match the layout exactly.
    target.feedback = Utils.findRequiredViewAsType(source, R.id.tvFeedBack, "field 'feedback'", TextView.class);
    target.claimWarranty = Utils.findRequiredViewAsType(source, R.id.tvClaimWarranty, "field 'claimWarranty'", TextView.class);
    target.viewProductDetails = Utils.findRequiredViewAsType(source, R.id.tvViewProductDetails, "field 'viewProductDetails'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseViewHolder target = this.target;
    // A second unbind on the same instance throws, because target is set to null just below,
    // before the holder's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these references are nulled, the holder no longer points at the old layout, and any
    // later use of these fields by the holder finds null.
    target.ivImage = null;
    target.name = null;
    target.date = null;
    target.model = null;
    target.seller = null;
    target.verifiedDate = null;
    target.message = null;
    target.statusType = null;
    target.feedback = null;
    target.claimWarranty = null;
    target.viewProductDetails = null;
    target.arrow = null;
    target.llStatus = null;
  }
}
