/*
 * Binds the two views of a ReportIssueViewHolder in the constructor: tvReportIssue and the
 * ChipGroup with id chip, each fetched by id and type. unbind nulls both.
 */
package com.dalnerex.original.ui.viewHolder.product;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.dalnerex.original.R;

public class ReportIssueViewHolder_ViewBinding implements Unbinder {
  private ReportIssueViewHolder target;

  public ReportIssueViewHolder_ViewBinding(ReportIssueViewHolder target, View source) {
    this.target = target;

    target.tvReportIssue = Utils.findRequiredViewAsType(source, R.id.tvReportIssue, "field 'tvReportIssue'", TextView.class);
    target.issue = Utils.findRequiredViewAsType(source, R.id.chip, "field 'issue'", ChipGroup.class);
  }

  @Override
  public void unbind() {
    ReportIssueViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportIssue = null;
    target.issue = null;
  }
}
