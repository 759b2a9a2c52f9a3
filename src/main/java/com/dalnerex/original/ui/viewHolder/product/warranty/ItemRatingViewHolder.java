/*
 * Binds a rating row for either a ProductDetail or a PurchaseArray item. When the feedback link is
 * tapped, it starts MyAccount with the item's name, purchase id and the rating the bar shows at
 * that moment. onBindData picks a branch by runtime type, sets the message text and wires the
 * click listener, and onNext builds and sends the intent. The constructor must run first, because
 * ButterKnife.bind fills the bound views that the listener reads later.
 */
package com.dalnerex.original.ui.viewHolder.product.warranty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.model.productDetails.ProductDetail;
import com.dalnerex.original.model.purchase.PurchaseArray;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.utils.Command;
import com.dalnerex.original.utils.Constant;

public class ItemRatingViewHolder extends RecyclerView.ViewHolder {

    Context mContext;
    View view;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tvRatingMessage)
    TextView ratingMessage;
    @BindView(R.id.tvWriteFeedBack)
    TextView writeFeedback;

    public ItemRatingViewHolder(Context context, View itemView) {
        super(itemView);

        view = itemView;
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    /**
     * An object of any other type changes no view and no listener, so the row keeps whatever an
     * earlier bind set.
     */
    public void onBindData(Object object) {
        if (object instanceof ProductDetail) {
            ProductDetail productDetail = (ProductDetail) object;
            writeFeedback.setVisibility(View.VISIBLE);
            writeFeedback.setOnClickListener(v -> {
                // The rating is read when the link is tapped, not at bind time, so the value the
                // user has set on the bar is the one sent, while the name and purchase id are the
                // ones captured at this bind.
                onNext(productDetail.name, productDetail.purchaseId, ratingBar.getRating());
            });
            if (!TextUtils.isEmpty(productDetail.name))
                ratingMessage.setText(productDetail.name);
        }

        if (object instanceof PurchaseArray) {
            PurchaseArray purchaseArray = (PurchaseArray) object;
            writeFeedback.setVisibility(View.VISIBLE);
            // Only purchase rows get this background and the elevation of 2, which ViewCompat
            // takes in pixels.
            view.setBackgroundColor(mContext.getResources().getColor(R.color.rating_bar));
            ViewCompat.setElevation(view, 2);
            writeFeedback.setOnClickListener(v -> {
                onNext(purchaseArray.name, purchaseArray.purchaseId, ratingBar.getRating());
            });
            if (!TextUtils.isEmpty(purchaseArray.name))
                ratingMessage.setText(purchaseArray.name);
        }
    }

    /**
     * The keys come from Constant and the TAG value from Command, so the receiving screen must
     * read them with the same keys; putExtras merges the bundle's three entries into the intent's
     * extras beside TAG.
     */
    private void onNext(String productName, String purchaseId, float rating) {

        Bundle bundle = new Bundle();
        bundle.putString(Constant.INSTANCE.getProductName(), productName);
        bundle.putString(Constant.INSTANCE.getPURCHASE_ID(), purchaseId);
        bundle.putFloat(Constant.INSTANCE.getRATING(), rating);
        Intent intent = new Intent(mContext, MyAccount.class);
        intent.putExtra("TAG", Command.Companion.getFEEDBACK());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
