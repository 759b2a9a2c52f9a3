/*
 * Binds the report screen's views to the fragment's fields and routes three clicks to its methods:
 * the error view to hitServer, the camera entry to goToCamera and the submit button to set. Each
 * click goes through a DebouncingOnClickListener. unbind later clears the fields and listeners and
 * works once per binding.
 */
package com.dalnerex.original.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.dalnerex.original.R;
import com.dalnerex.original.widget.EmptyRecyclerView;

public class ReportIssueFragment_ViewBinding implements Unbinder {
  private ReportIssueFragment target;

  private View lLayoutErrorViewRef;
  private View tvCameraRef;
  private View btnNextRef;

  /**
   * Every lookup is required, so a missing or wrongly typed view throws, with the quoted field
   * name in the message.
   */
  public ReportIssueFragment_ViewBinding(final ReportIssueFragment target, View source) {
    this.target = target;

    View view;
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'chipGroup'", ChipGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lLayoutErrorView, "field 'lLayoutErrorView' and method 'hitServer'");
    target.lLayoutErrorView = Utils.castView(view, R.id.lLayoutErrorView, "field 'lLayoutErrorView'", LinearLayout.class);
    // The raw view is kept so unbind can detach its click listener after the fragment's field has
    // been cleared.
    lLayoutErrorViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hitServer();
      }
    });
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCamera, "field 'tvCamera' and method 'goToCamera'");
    target.tvCamera = Utils.castView(view, R.id.tvCamera, "field 'tvCamera'", TextView.class);
    tvCameraRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'set'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", AppCompatTextView.class);
    btnNextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
  }

  @Override
  public void unbind() {
    ReportIssueFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipGroup = null;
    target.recyclerView = null;
    target.lLayoutErrorView = null;
    target.tvErrorMessage = null;
    target.tvCamera = null;
    target.btnNext = null;
    target.etComment = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    lLayoutErrorViewRef.setOnClickListener(null);
    lLayoutErrorViewRef = null;
    tvCameraRef.setOnClickListener(null);
    tvCameraRef = null;
    btnNextRef.setOnClickListener(null);
    btnNextRef = null;
  }
}
