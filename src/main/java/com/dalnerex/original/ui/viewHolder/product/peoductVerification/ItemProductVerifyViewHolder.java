/*
 * Fills a product-verification row from a ProductVerifyResponse. onBindData shows the register
 * block, shows or hides the rating block by the product's rating flag, and copies the verification
 * title, subtitle and purchase date into text views. A tap on the write-feedback link reads the
 * current star value and opens MyAccount with the feedback tag, the product name and that rating.
 * The Context given to the constructor is kept so that activity can be started.
 */
package com.dalnerex.original.ui.viewHolder.product.peoductVerification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.model.VerifyProduct.ProductVerifyResponse;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.utils.Command;
import com.dalnerex.original.utils.Constant;

public class ItemProductVerifyViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tvTitle)
  TextView title;
  @BindView(R.id.ratingBar)
  RatingBar ratingBar;
  /**
   * The view with id ivImage must be a TextView in this layout, or binding fails.
   */
  @BindView(R.id.ivImage)
  TextView subTitle;
  @BindView(R.id.tvWriteFeedBack)
  TextView writeFeedback;
  @BindView(R.id.tvPurchaseDate)
  TextView purchaseDate;
  @BindView(R.id.llRegister)
  LinearLayout registerInfo;
  @BindView(R.id.rlRatingContainer)
  LinearLayout rlContainer;
  View view;
  private Context mContext;

  public ItemProductVerifyViewHolder(Context context, View itemView) {
    super(itemView);
    view = itemView;
    mContext = context;
    ButterKnife.bind(this, itemView);
  }

  public void onBindData(ProductVerifyResponse verifyProduct) {
    registerInfo.setVisibility(View.VISIBLE);
    if (rlContainer != null) {
      // When rating is false, or the product details are missing, only the container is hidden.
      // The visibility and listener of writeFeedback are left as they were.
      if (verifyProduct.productDetail != null && verifyProduct.productDetail.rating) {
        rlContainer.setVisibility(View.VISIBLE);
        writeFeedback.setVisibility(View.VISIBLE);
        // The star value is read from ratingBar at tap time, not at bind time, so the user's
        // latest choice is sent. The productDetail check is made again when the tap happens.
        writeFeedback.setOnClickListener(v -> {
          if (verifyProduct.productDetail != null) {
            onNext(verifyProduct.productDetail.name, ratingBar.getRating());
          }
        });
      } else {
        rlContainer.setVisibility(View.GONE);
      }
    }

    // When verification is null, all three text views keep whatever an earlier bind set.
    if (verifyProduct.verification != null) {
      // A null or empty string clears the view, so a recycled holder shows no text of the
      // previous item.
      if (!TextUtils.isEmpty(verifyProduct.verification.title)) {
        title.setText(verifyProduct.verification.title);
      } else {
        title.setText("");
      }
      if (!TextUtils.isEmpty(verifyProduct.verification.subTitle)) {
        subTitle.setText(verifyProduct.verification.subTitle);
      } else {
        subTitle.setText("");
      }

      if (!TextUtils.isEmpty(verifyProduct.verification.purchaseDate)) {
        purchaseDate.setText(verifyProduct.verification.purchaseDate);
      } else {
        purchaseDate.setText("");
      }

      if (!TextUtils.isEmpty(verifyProduct.verification.title)) {
        title.setText(verifyProduct.verification.title);
      }
    }
  }

  /**
   * For example, a product name "X" with 4.5 stars is stored under the ProductName and RATING keys
   * from Constant, and the TAG extra selects the feedback command in MyAccount.
   */
  private void onNext(String productName, float rating) {
    Bundle bundle = new Bundle();
    bundle.putString(Constant.INSTANCE.getProductName(), productName);
    bundle.putFloat(Constant.INSTANCE.getRATING(), rating);

    Intent intent = new Intent(mContext, MyAccount.class);
    intent.putExtra("TAG", Command.Companion.getFEEDBACK());
    intent.putExtras(bundle);
    mContext.startActivity(intent);
  }

}
