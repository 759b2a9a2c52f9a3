/*
 * Looks up the title TextView in the row view and assigns it to the holder, then clears that field
 * on unbind.
 */
package com.dalnerex.original.ui.viewHolder.product;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class HeaderLogoViewHolder_ViewBinding implements Unbinder {
  private HeaderLogoViewHolder target;

  public HeaderLogoViewHolder_ViewBinding(HeaderLogoViewHolder target, View source) {
    this.target = target;

    target.titleMessage = Utils.findRequiredViewAsType(source, R.id.tvTitleMessage, "field 'titleMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderLogoViewHolder target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleMessage = null;
  }
}
