/*
 * Binds seven views of NeedSupportFragment into its fields and routes debounced clicks on btnNext
 * to prepareParam. unbind nulls those fields, detaches the listener, and throws if it is called a
 * second time.
 */
package com.dalnerex.original.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class NeedSupportFragment_ViewBinding implements Unbinder {
  private NeedSupportFragment target;

  /**
   * Keeps the btnNext view so unbind can detach its click listener after the fragment field is
   * cleared.
   */
  private View view2131230795;

  public NeedSupportFragment_ViewBinding(final NeedSupportFragment target, View source) {
    this.target = target;

    View view;
    // These views are bound as fields only; none of them gets a click handler.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'date'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'model'", TextView.class);
    target.seller = Utils.findRequiredViewAsType(source, R.id.tvSeller, "field 'seller'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    // btnNext is both a field and the click target, so it is looked up once, cast, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'prepareParam'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prepareParam();
      }
    });
  }

  @Override
  public void unbind() {
    NeedSupportFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.name = null;
    target.date = null;
    target.model = null;
    target.seller = null;
    target.etComment = null;
    target.btnNext = null;

    // Detaching the listener keeps the old button from calling prepareParam on a fragment whose
    // views were cleared.
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
  }
}
