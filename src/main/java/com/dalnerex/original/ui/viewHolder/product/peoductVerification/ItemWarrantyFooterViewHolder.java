/*
 * Shows the warranty footer of a verification list. When a warranty is available, it relabels the
 * button and makes it open InvoiceFragment in the hosting BaseActivity, passing the purchase id,
 * vendor id and auto-approval flag.
 */
package com.dalnerex.original.ui.viewHolder.product.peoductVerification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.model.VerifyProduct.WarrantyInfo;
import com.dalnerex.original.ui.base.BaseActivity;
import com.dalnerex.original.ui.fragment.InvoiceFragment;
import com.dalnerex.original.utils.Constant;

public class ItemWarrantyFooterViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.btnNext)
  TextView btnNext;
  @BindView(R.id.tvManageWarranty)
  TextView manageWarrenty;
  View view;
  private BaseActivity mContext;

  public ItemWarrantyFooterViewHolder(View itemView, BaseActivity context) {
    super(itemView);
    view = itemView;
    mContext = context;
    ButterKnife.bind(this, itemView);
  }

  public void onBindData(WarrantyInfo warrantyInfo) {
    // If warrantyInfo is null or has no warranty available, nothing is changed, so the button
    // keeps its layout text and any listener set by an earlier bind.
    if (warrantyInfo != null && warrantyInfo.isWarrantyAvailabe) {
      // An empty warranty string leaves the manage text as it was rather than blanking it.
      if (!TextUtils.isEmpty(warrantyInfo.warranty)) {
        manageWarrenty.setText(warrantyInfo.warranty);
      }
      btnNext.setText("Claim Digital Warranty");
      btnNext.setOnClickListener(v -> onNext(warrantyInfo));
    }
  }

  private void onNext(WarrantyInfo info) {
    Bundle bundle = new Bundle();
    // The three values are stored under keys taken from Constant, and the bundle is then handed to
    // replaceFragment together with the new InvoiceFragment.
    bundle.putString(Constant.INSTANCE.getPURCHASE_ID(), info.purchaseId);
    bundle.putString(Constant.INSTANCE.getVendorId(), info.vendorId);
    bundle.putBoolean(Constant.INSTANCE.isAutoApproved(), info.isAutoApproved);
    mContext.replaceFragment(InvoiceFragment.newInstance(), bundle, false);
  }

}
