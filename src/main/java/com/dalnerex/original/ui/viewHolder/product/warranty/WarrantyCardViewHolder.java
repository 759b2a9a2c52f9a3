/*
 * Binds one warranty card: the product name, model, id and image, an optional status message, an
 * overlap panel shown when rating is set, a nested list of warranty sections, and a link that
 * opens the product details. onBindWarrantyData sets or clears each of these from the given
 * WarrantyDetails, then rebuilds the nested list with a fresh WarrantyCardItemAdapter. The
 * constructor must run before any bind, because ButterKnife.bind fills the view fields. After the
 * binding's unbind those fields are null, and the bind method returns early.
 */
package com.dalnerex.original.ui.viewHolder.product.warranty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.application.GlideApp;
import com.dalnerex.original.model.warranty.WarrantyDetails;
import com.dalnerex.original.ui.adapter.WarrantyCardItemAdapter;
import com.dalnerex.original.ui.base.MainBaseActivity;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.utils.Command;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;

public class WarrantyCardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Held as a MainBaseActivity because the constructor casts the given Context, so passing any
     * other Context throws ClassCastException there.
     */
    private MainBaseActivity mContext;
    private View view;
    @BindView(R.id.tvWarrantyMessage)
    TextView warrantyMessage;
    @BindView(R.id.ivProductImage)
    ImageView imageView;
    @BindView(R.id.tvName)
    TextView name;
    @BindView(R.id.tvModel)
    TextView model;
    @BindView(R.id.tvId)
    TextView id;
    @BindView(R.id.tvViewProductDetails)
    TextView tvViewProductDetails;
    @BindView(R.id.rvWarrantyCard)
    RecyclerView rvWarrantyCard;
    @BindView(R.id.llOverlapView)
    LinearLayout llOverLapView;
    /**
     * Replaced on every bind that has a non-empty list, so it only ever holds the last adapter
     * built.
     */
    private WarrantyCardItemAdapter baseAdapter;

    public WarrantyCardViewHolder(Context context, View itemView) {
        super(itemView);

        mContext = (MainBaseActivity) context;
        view = itemView;
        ButterKnife.bind(this, itemView);
    }

    public void onBindWarrantyData(WarrantyDetails warrantyDetails) {
        // The field is null after unbind clears the bindings, and binding then does nothing
        // instead of failing at the first view it touches.
        if (rvWarrantyCard == null)
            return;

        if (llOverLapView != null) {
            // When rating is true the overlap panel is shown, and when it is false the panel is
            // hidden.
            if (!warrantyDetails.rating)
                llOverLapView.setVisibility(View.GONE);
            else
                llOverLapView.setVisibility(View.VISIBLE);
        }

        // Empty fields clear the view, so a recycled card shows no values from another warranty.
        if (!TextUtils.isEmpty(warrantyDetails.name))
            name.setText(warrantyDetails.name);
        else
            name.setText("");

        if (!TextUtils.isEmpty(warrantyDetails.model))
            model.setText(warrantyDetails.model);
        else
            model.setText("");

        if (!TextUtils.isEmpty(warrantyDetails.id))
            this.id.setText(warrantyDetails.id);
        else
            this.id.setText("");

        if (!TextUtils.isEmpty(warrantyDetails.productImage))
            Utils.setImageWithGlide(mContext, warrantyDetails.productImage, imageView);
        else
            GlideApp.with(mContext).clear(imageView);

        // warrantyApproved is a string code. "0" and "2" show the status message when it is
        // non-empty, and "1" hides it. Any other code, or "0"/"2" with an empty message, hides it
        // too.
        warrantyMessage.setVisibility(View.GONE);
        // A null code skips the switch, which would throw NullPointerException on a null String,
        // and the message stays hidden by the line above.
        if (warrantyDetails.warrantyApproved != null) {
            switch (warrantyDetails.warrantyApproved) {
                // For example, code "0" with the message "Pending" shows "Pending", and code "0"
                // with an empty message leaves the view hidden.
                case "0":
                    if (!TextUtils.isEmpty(warrantyDetails.warrantyStatusMessage)) {
                        warrantyMessage.setVisibility(View.VISIBLE);
                        warrantyMessage.setText(warrantyDetails.warrantyStatusMessage);
                    }
                    break;

                case "1":
                    warrantyMessage.setVisibility(View.GONE);
                    break;

                case "2":
                    if (!TextUtils.isEmpty(warrantyDetails.warrantyStatusMessage)) {
                        warrantyMessage.setVisibility(View.VISIBLE);
                        warrantyMessage.setText(warrantyDetails.warrantyStatusMessage);
                    }
                    break;

            }
        }

        // A new adapter is built on every bind. With a null or empty list the previous adapter
        // is removed.
        if (warrantyDetails.warrantyArray != null && !warrantyDetails.warrantyArray.isEmpty()) {

            // The card's own list is bound through a new adapter, and a layout manager from
            // Utils.recyclerViewLiner, called with isLastItem true, is set again each time as
            // well.
            baseAdapter = new WarrantyCardItemAdapter(mContext, warrantyDetails.warrantyArray);
            boolean isLastItem = true;
            rvWarrantyCard.setLayoutManager(Utils.recyclerViewLiner(rvWarrantyCard, mContext, isLastItem));
            rvWarrantyCard.setAdapter(baseAdapter);
            baseAdapter.notifyDataSetChanged();
        } else
            rvWarrantyCard.setAdapter(null);

        // The listener is replaced on every bind and captures this warrantyDetails, so a tap opens
        // the warranty currently shown. MyAccount receives the PRODUCT_DETAILS command under TAG,
        // the purchase id under the Constant key, and productDetails set to "warranty".
        tvViewProductDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MyAccount.class);
                Bundle bundle = new Bundle();
                intent.putExtra("TAG", Command.Companion.getPRODUCT_DETAILS());
                bundle.putString(Constant.INSTANCE.getPURCHASE_ID(), warrantyDetails.purchaseId);
                bundle.putString("productDetails", "warranty");
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });
    }


}
