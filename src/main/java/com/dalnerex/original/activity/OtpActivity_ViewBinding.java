/*
 * ButterKnife binding for OtpActivity. It looks up six fields in the given root, gives tvResendOtp
 * a debounced click that calls resendOtp, and gives llNext one that calls checkOtp. It keeps both
 * clickable views so unbind can detach their listeners. unbind nulls every bound field and
 * listener, and it throws if the bindings are already cleared.
 */
package com.dalnerex.original.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerex.original.R;
import com.dalnerex.original.widget.PinView;

public class OtpActivity_ViewBinding
  implements Unbinder
{
  private OtpActivity target;
  private View view2131231137;
  private View view2131230921;

  public OtpActivity_ViewBinding(OtpActivity target)
  {
    // The decor view holds the layout only after setContentView, which OtpActivity's onCreate
    // calls before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OtpActivity_ViewBinding(final OtpActivity target, View source) {
    this.target = target;

    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", PinView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", AppCompatEditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);

    // tvResendOtp is both a field and a click target, so the view is found once, cast for the
    // field and kept for its listener.
    View view = Utils.findRequiredView(source, R.id.tvResendOtp, "field 'tvResendOtp' and method 'resendOtp'");
    target.tvResendOtp = Utils.castView(view, R.id.tvResendOtp, "field 'tvResendOtp'", TextView.class);
    this.view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendOtp();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.login_container, "field 'container'", ViewGroup.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.tvBtnText, "field 'btnText'", TextView.class);

    // The local view variable is reused for llNext after the resend view has been stored in its
    // field.
    view = Utils.findRequiredView(source, R.id.llNext, "method 'checkOtp'");
    this.view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOtp();
      }
    });
  }

  @Override
  public void unbind() {
    OtpActivity target = this.target;
    // A second call throws instead of doing nothing, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOtp = null;
    target.etNumber = null;
    target.tvConfirm = null;
    target.tvResendOtp = null;
    target.container = null;
    target.btnText = null;

    this.view2131231137.setOnClickListener(null);
    this.view2131231137 = null;
    this.view2131230921.setOnClickListener(null);
    this.view2131230921 = null;
  }
}
