/*
 * Finds each detail view in the card by id and assigns it to ProductDetailsViewHolder, then nulls
 * every assigned field on unbind.
 */
package com.dalnerex.original.ui.viewHolder.product;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;
import com.dalnerex.original.widget.ExpandableTextView;

public class ProductDetailsViewHolder_ViewBinding implements Unbinder {
  private ProductDetailsViewHolder target;

  public ProductDetailsViewHolder_ViewBinding(ProductDetailsViewHolder target, View source) {
    this.target = target;

    // text_variant_value, name, model, id and price are required lookups. description and tvShow
    // are optional, so a layout without tvDescription or tvShow still binds and leaves those
    // fields null.
    target.text_variant_value = Utils.findRequiredViewAsType(source, R.id.text_variant_value, "field 'text_variant_value'", ExpandableTextView.class);
    target.description = Utils.findOptionalViewAsType(source, R.id.tvDescription, "field 'description'", TextView.class);
    target.tvShow = Utils.findOptionalViewAsType(source, R.id.tvShow, "field 'tvShow'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'name'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'model'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'id'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'price'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailsViewHolder target = this.target;
    // Unbind works once; it clears target first, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_variant_value = null;
    target.description = null;
    target.tvShow = null;
    target.name = null;
    target.model = null;
    target.id = null;
    target.price = null;
  }
}
