/*
 * Connects the VerificationFragment fields to views in a given view tree. It routes clicks on
 * lLayoutErrorView to hitServer and clicks on tvReportIssue to reportIssue. Each required view is
 * looked up and cast during construction, so a missing id fails at bind time. tvReportIssue gets
 * no field, only a listener. unbind clears the fields and both listeners, and throws if called
 * twice.
 */
package com.dalnerex.original.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerex.original.R;
import com.dalnerex.original.widget.EmptyRecyclerView;

public class VerificationFragment_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind; null afterwards marks the binding as released.
   */
  private VerificationFragment target;

  /**
   * Kept only so unbind can remove the hitServer listener.
   */
  private View lLayoutErrorView;

  /**
   * The report-issue view has no fragment field, so this reference is the only way to detach its
   * listener.
   */
  private View reportIssueView;

  @UiThread
  public VerificationFragment_ViewBinding(final VerificationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EmptyRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.lLayoutErrorView, "field 'lLayoutErrorView' and method 'hitServer'");
    target.lLayoutErrorView = Utils.castView(view, R.id.lLayoutErrorView, "field 'lLayoutErrorView'", LinearLayout.class);
    lLayoutErrorView = view;
    // Debounced, so a quick double tap on the empty view sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hitServer();
      }
    });
    target.scratchErrorView = Utils.findRequiredViewAsType(source, R.id.llScratchErrorView, "field 'scratchErrorView'", ConstraintLayout.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'errorMessage'", TextView.class);
    target.tvScratchCode = Utils.findRequiredViewAsType(source, R.id.tvScratchCode, "field 'tvScratchCode'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'retry'", Button.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
    // The local variable is reused; its earlier value is already saved in lLayoutErrorView.
    view = Utils.findRequiredView(source, R.id.tvReportIssue, "method 'reportIssue'");
    reportIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportIssue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationFragment target = this.target;
    // A second unbind throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.lLayoutErrorView = null;
    target.scratchErrorView = null;
    target.errorMessage = null;
    target.tvScratchCode = null;
    target.retry = null;
    target.tvErrorMessage = null;

    // Both anonymous listeners capture the fragment, so removing them releases it from these
    // views.
    lLayoutErrorView.setOnClickListener(null);
    lLayoutErrorView = null;
    reportIssueView.setOnClickListener(null);
    reportIssueView = null;
  }
}
