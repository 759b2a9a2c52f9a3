/*
 * Lists SubInfo rows in a RecyclerView using item_warranty_subinfo, passing each entry and one
 * isServiceInfo flag to ItemSubInfoViewHolder.onBindData. The flag is fixed when the adapter is
 * built and is the same for every row.
 */
package com.dalnerex.original.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnerex.original.R;
import com.dalnerex.original.model.warranty.SubInfo;
import com.dalnerex.original.ui.viewHolder.product.warranty.ItemSubInfoViewHolder;

import java.util.List;

public class WarrantyCardSubItemAdapter extends RecyclerView.Adapter<ItemSubInfoViewHolder> {


    private List<SubInfo> subInfos;
    private Context mContext;
    /**
     * Set once in the constructor and forwarded unchanged on every bind.
     */
    private boolean isServiceInfo;

    public WarrantyCardSubItemAdapter(Context context, List<SubInfo> childInfos, boolean isServiceInfo) {
        mContext = context;
        subInfos = childInfos;
        this.isServiceInfo = isServiceInfo;

    }

    @NonNull
    @Override
    public ItemSubInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View viewHolder = LayoutInflater.from(mContext)
                .inflate(R.layout.item_warranty_subinfo, parent, false);
        return new ItemSubInfoViewHolder(mContext, viewHolder);
    }


    @Override
    public void onBindViewHolder(@NonNull ItemSubInfoViewHolder holder, int position) {
        if (holder != null)
            holder.onBindData(subInfos.get(position), isServiceInfo);
    }

    @Override
    public int getItemCount() {
        // subInfos must not be null; its size gives the row count, and an empty list shows no
        // rows.
        return subInfos.size();
    }
}
