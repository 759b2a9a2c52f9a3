/*
 * Shows a list of ProductInfo key/value rows in a nested RecyclerView. onBindData builds a fresh
 * BaseAdapter over the list with this holder as bind listener. The adapter calls back onBind for
 * each row, which hands the item and a row parity to ProductItemViewHolder.
 */
package com.dalnerex.original.ui.viewHolder.product;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.model.productDetails.ProductInfo;
import com.dalnerex.original.ui.adapter.BaseAdapter;
import com.dalnerex.original.utils.Utils;

import java.util.ArrayList;

public class ItemViewHolder extends RecyclerView.ViewHolder implements BaseAdapter.BindAdapterListener<ProductItemViewHolder> {

    public View view;
    @BindView(R.id.rvProduct)
    public RecyclerView recyclerView;


    private Context mContext;
    private BaseAdapter<ProductInfo, ProductItemViewHolder> baseAdapter;

    public ItemViewHolder(Context mContext, View view) {
        super(view);
        this.view = view;
        this.mContext = mContext;
        ButterKnife.bind(this, view);
    }

    public void onBindData(ArrayList<ProductInfo> productInfos) {
        // A null list leaves the previous adapter and rows in place.
        if (productInfos != null) {
            baseAdapter = new BaseAdapter<>(mContext, productInfos, this, ProductItemViewHolder.class, R.layout.item_product);
            recyclerView.setLayoutManager(Utils.recyclerViewLiner(recyclerView, mContext, true));
            recyclerView.setAdapter(baseAdapter);

            baseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBind(ProductItemViewHolder holder, int position) {
        // position % 2 alternates 0 and 1, so positions 1, 3 and 5 get the light gray background;
        // position 4, for example, gives 0 and no background.
        holder.onBindData(mContext, baseAdapter.getItem(position), position % 2);
    }


}
