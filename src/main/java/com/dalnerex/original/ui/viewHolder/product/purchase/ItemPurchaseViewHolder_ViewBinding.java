/*
 * Connects ItemPurchaseViewHolder's fields to the views of a row and later disconnects them. The
 * constructor looks up each view ID in source, checks its type and writes it into the matching
 * field of target; unbind drops the target and nulls those fields. Calls must go constructor
 * first, then unbind at most once, since a second unbind finds target already null and throws.
 */
package com.dalnerex.original.ui.viewHolder.product.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class ItemPurchaseViewHolder_ViewBinding implements Unbinder {
  private ItemPurchaseViewHolder target;

  public ItemPurchaseViewHolder_ViewBinding(ItemPurchaseViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from source or the view is not of the
    // given class, using the quoted field description in the message, so a layout missing any of
    // these fifteen views fails at binding time rather than later.
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'serviceName'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'status'", TextView.class);
    target.tvDue = Utils.findRequiredViewAsType(source, R.id.tvDue, "field 'tvDue'", TextView.class);
    target.due = Utils.findRequiredViewAsType(source, R.id.due, "field 'due'", TextView.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'key'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'value'", TextView.class);
    target.assignKey = Utils.findRequiredViewAsType(source, R.id.tvAssignKey, "field 'assignKey'", TextView.class);
    target.assignvalue = Utils.findRequiredViewAsType(source, R.id.tvAssignValue, "field 'assignvalue'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.clServiceView, "field 'background'", CardView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'change'", TextView.class);
    target.scheduleGroup = Utils.findRequiredViewAsType(source, R.id.scheduleGroup, "field 'scheduleGroup'", Group.class);
    target.assignGroup = Utils.findRequiredViewAsType(source, R.id.assignGroup, "field 'assignGroup'", Group.class);
    target.Error = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'Error'", ImageView.class);
    target.screenKey = Utils.findRequiredViewAsType(source, R.id.tvScreenKey, "field 'screenKey'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemPurchaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeat call reaches the guard above instead of
    // nulling again.
    this.target = null;

    // After this the holder's view fields are null; code that reads them, such as the null checks
    // in ServicesViewHolder.onBind, sees that state.
    target.serviceName = null;
    target.type = null;
    target.status = null;
    target.tvDue = null;
    target.due = null;
    target.key = null;
    target.value = null;
    target.assignKey = null;
    target.assignvalue = null;
    target.background = null;
    target.change = null;
    target.scheduleGroup = null;
    target.assignGroup = null;
    target.Error = null;
    target.screenKey = null;
  }
}
