/*
 * Fills the product detail card from a ProductDetail. Name and model are written only when
 * non-empty, id and price are shown through formatted string resources or hidden, and the
 * description goes to the ExpandableTextView. The Context given to the constructor supplies those
 * resources.
 */
package com.dalnerex.original.ui.viewHolder.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.model.productDetails.ProductDetail;
import com.dalnerex.original.widget.ExpandableTextView;

public class ProductDetailsViewHolder extends RecyclerView.ViewHolder {

    public View view;
    @BindView(R.id.text_variant_value)
    public ExpandableTextView text_variant_value;
    @BindView(R.id.tvDescription)
    public TextView description;
    @BindView(R.id.tvShow)
    public TextView tvShow;


    @BindView(R.id.tvName)
    public TextView name;
    @BindView(R.id.tvModel)
    public TextView model;
    @BindView(R.id.tvId)
    public TextView id;
    @BindView(R.id.tvPrice)
    public TextView price;

    private Context mContext;

    public ProductDetailsViewHolder(Context mContext, View view) {
        super(view);
        this.view = view;
        this.mContext = mContext;

        ButterKnife.bind(this, view);
    }

    public void onBindData(ProductDetail object) {
        // A null detail leaves every view as it was.
        if (object != null) {

            // An empty name or model keeps the previous text rather than clearing it, which
            // matters when the holder is reused.
            if (!TextUtils.isEmpty(object.name)) {
                name.setText(object.name);
            }

            if (!TextUtils.isEmpty(object.model)) {
                model.setText(object.model);
            }

            // id and price are null-checked before use; each is shown with its value formatted
            // into a string resource, or set to GONE when the value is empty.
            if (id != null) {
                if (!TextUtils.isEmpty(object.id)) {
                    id.setVisibility(View.VISIBLE);
                    id.setText(mContext.getResources().getString(R.string.product_id, object.id));
                } else {
                    id.setVisibility(View.GONE);
                }
            }

            if (price != null) {
                if (!TextUtils.isEmpty(object.price)) {
                    price.setVisibility(View.VISIBLE);
                    price.setText(mContext.getResources().getString(R.string.Rs, object.price));
                } else {
                    price.setVisibility(View.GONE);
                }
            }

            // The description is written to text_variant_value, not to the description TextView.
            if (!TextUtils.isEmpty(object.description)) {
                onDescription(object.description);
            }

        }
    }


    private void onDescription(String specification) {
        text_variant_value.setText(!TextUtils.isEmpty(specification) ? specification : "");
    }
}
