package com.dalnerex.original.ui.viewHolder.product;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

/**
 * ButterKnife binder for ProductImageViewHolder. Both the pager and the dots row are required, so
 * a layout without them throws at bind time.
 */
public class ProductImageViewHolder_ViewBinding implements Unbinder {
  private ProductImageViewHolder target;

  public ProductImageViewHolder_ViewBinding(ProductImageViewHolder target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llPagerDots = Utils.findRequiredViewAsType(source, R.id.pager_dots, "field 'llPagerDots'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductImageViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.llPagerDots = null;
  }
}
