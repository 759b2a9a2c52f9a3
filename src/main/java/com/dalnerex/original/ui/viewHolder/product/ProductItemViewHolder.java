package com.dalnerex.original.ui.viewHolder.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.model.productDetails.ProductInfo;

public class ProductItemViewHolder extends RecyclerView.ViewHolder {

    public View view;
    @BindView(R.id.llItemSeed)
    public LinearLayout llItemSeed;

    @BindView(R.id.tvKey)
    TextView tvKey;
    @BindView(R.id.tvValue)
    TextView tvValue;

    public ProductItemViewHolder(View view) {
        super(view);
        this.view = view;
        ButterKnife.bind(this, view);
    }


    /**
     * which is 0 or 1, and 1 paints the row light gray. A 0 row has no background, so no gray is
     * left on a recycled odd row.
     */
    void onBindData(Context mContext, ProductInfo product_info, int which) {
        if (product_info != null) {

            if (which != 0) {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray));
            } else {
                view.setBackground(null);
            }

            // A missing key or value hides the whole row; a row with both is shown, also when it
            // was hidden before.
            view.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(product_info.key)) {
                tvKey.setText(product_info.key);

            } else {
                view.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(product_info.value)) {
                tvValue.setText(product_info.value);

            } else {
                view.setVisibility(View.GONE);
            }
        }

    }
}
