/*
 * ButterKnife binding for LoginActivity. The constructor looks up the number field and the llNext
 * view in the given root and routes debounced llNext clicks to getOtp. unbind clears both and
 * throws if called twice.
 */
package com.dalnerex.original.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class LoginActivity_ViewBinding
  implements Unbinder
{
  private LoginActivity target;
  /**
   * Holds the llNext view so that unbind can detach its click listener.
   */
  private View view2131230921;

  public LoginActivity_ViewBinding(LoginActivity target)
  {
    // Uses the window's decor view, so it must run after setContentView, as LoginActivity's
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", AppCompatEditText.class);

    View view = Utils.findRequiredView(source, R.id.llNext, "method 'getOtp'");
    this.view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOtp();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;

    this.view2131230921.setOnClickListener(null);
    this.view2131230921 = null;
  }
}
