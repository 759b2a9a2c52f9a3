/*
 * Looks up each required view of InvoiceFragment in the source view, stores it in the fragment's
 * fields, and attaches debouncing click listeners that call the fragment's handlers. The view
 * fields keep the clicked views so that unbind can detach their listeners. unbind then clears
 * every field and listener. It may run only once: a second call throws.
 */
package com.dalnerex.original.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class InvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses the null value to detect a repeated
   * unbind.
   */
  private InvoiceFragment target;

  /**
   * Each of these fields keeps one clickable view from the constructor, here the tvInvoice view,
   * so unbind can remove its listener.
   */
  private View view2131231120;

  private View view2131230805;

  private View view2131230858;

  private View view2131231154;

  private View view2131230921;

  public InvoiceFragment_ViewBinding(final InvoiceFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler so that a missing id reports what
    // depends on it; the view is then cast to its declared type.
    view = Utils.findRequiredView(source, R.id.tvInvoice, "field 'tvInvoice' and method 'gotoCamera'");
    target.tvInvoice = Utils.castView(view, R.id.tvInvoice, "field 'tvInvoice'", TextView.class);
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCamera();
      }
    });
    // These views are bound as fields only and get no click handler.
    target.invoiceView = Utils.findRequiredViewAsType(source, R.id.rlInvoiceView, "field 'invoiceView'", RelativeLayout.class);
    target.ivInvoice = Utils.findRequiredViewAsType(source, R.id.ivInvoice, "field 'ivInvoice'", ImageView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.llPhoto, "field 'llPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'selectCurrentDate'");
    target.checkBox = Utils.castView(view, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCurrentDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.etSelectDate, "field 'etDate' and method 'gotoCalender'");
    target.etDate = Utils.castView(view, R.id.etSelectDate, "field 'etDate'", TextView.class);
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCalender();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpload, "field 'cancelUpload' and method 'cancelPhoto'");
    target.cancelUpload = Utils.castView(view, R.id.tvUpload, "field 'cancelUpload'", TextView.class);
    view2131231154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPhoto();
      }
    });
    target.btnText = Utils.findRequiredViewAsType(source, R.id.tvBtnText, "field 'btnText'", TextView.class);
    // llNext has no fragment field, so the view is kept only here for its click listener.
    view = Utils.findRequiredView(source, R.id.llNext, "method 'uploadInvoice'");
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadInvoice();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceFragment target = this.target;
    // Guards against a second unbind, since the fields and listeners below were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvoice = null;
    target.invoiceView = null;
    target.ivInvoice = null;
    target.llPhoto = null;
    target.checkBox = null;
    target.etDate = null;
    target.cancelUpload = null;
    target.btnText = null;

    // Removing the listeners stops the old views from calling back into a fragment whose fields
    // are now null.
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
  }
}
