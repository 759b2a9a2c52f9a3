/*
 * Shows one RecyclerView row per WarrantyArray section, inflating item_warranty and handing each
 * section to WarrantyItemViewHolder.onBindData. The list is kept by reference, so changes made to
 * it appear only after the adapter is notified.
 */
package com.dalnerex.original.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnerex.original.R;
import com.dalnerex.original.model.warranty.WarrantyArray;
import com.dalnerex.original.ui.viewHolder.product.warranty.WarrantyItemViewHolder;

import java.util.List;

public class WarrantyCardItemAdapter extends RecyclerView.Adapter<WarrantyItemViewHolder> {


    private List<WarrantyArray> warrantyArrays;
    private Context mContext;

    public WarrantyCardItemAdapter(Context context, List<WarrantyArray> childInfos) {
        mContext = context;
        warrantyArrays = childInfos;

    }

    @NonNull
    @Override
    public WarrantyItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View viewHolder = LayoutInflater.from(mContext)
                .inflate(R.layout.item_warranty, parent, false);
        return new WarrantyItemViewHolder(mContext, viewHolder);
    }


    @Override
    public void onBindViewHolder(@NonNull WarrantyItemViewHolder holder, int position) {
        if (holder != null)
            holder.onBindData(warrantyArrays.get(position));
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null; its size is the row count, and an
        // empty list shows no rows.
        return warrantyArrays.size();
    }
}
