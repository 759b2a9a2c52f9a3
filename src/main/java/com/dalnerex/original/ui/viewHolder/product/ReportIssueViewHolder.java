/*
 * Shows a report-issue link in a RecyclerView row. onBindData styles the link and makes a tap open
 * MyAccount with the report-issue tag and the code passed to that call.
 */
package com.dalnerex.original.ui.viewHolder.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.ChipGroup;
import com.dalnerex.original.R;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.utils.Command;
import com.dalnerex.original.utils.Constant;

public class ReportIssueViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tvReportIssue)
  public TextView tvReportIssue;
  @BindView(R.id.chip)
  public ChipGroup issue;

  public ReportIssueViewHolder(View itemView) {
    super(itemView);
    // ButterKnife.bind fills both annotated fields through ReportIssueViewHolder_ViewBinding, so
    // they are non-null once the constructor returns.
    ButterKnife.bind(this, itemView);
  }

  public void onBindData(Context context, String code) {


    // Puts the triangle drawable on the start side, which follows layout direction, and passes 0
    // for the other three sides to leave them empty.
    tvReportIssue.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_triangle_dw,
        0, 0, 0);

    tvReportIssue.setTypeface(Typeface.SANS_SERIF);
    // The lambda captures context and code from this call, and binding again replaces the
    // listener, so a recycled row sends the newest code.
    tvReportIssue.setOnClickListener(view -> {
      Bundle bundle = new Bundle();
      bundle.putString(Constant.INSTANCE.getSCAN_CODE(), code);
      context.startActivity(new Intent(context, MyAccount.class)
          .putExtra("TAG", Command.Companion.getREPORT_ISSUE())
          .putExtras(bundle));
    });

  }


}
