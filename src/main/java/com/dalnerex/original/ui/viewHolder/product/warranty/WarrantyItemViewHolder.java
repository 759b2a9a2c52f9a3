/*
 * Binds one warranty section, made of a heading and a nested list of SubInfo rows. onBindData
 * decides from the heading whether the section is service info, styles the heading to match, and
 * passes that flag, with the rows, to a new WarrantyCardSubItemAdapter.
 */
package com.dalnerex.original.ui.viewHolder.product.warranty;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.model.warranty.WarrantyArray;
import com.dalnerex.original.ui.adapter.WarrantyCardSubItemAdapter;
import com.dalnerex.original.utils.Utils;

public class WarrantyItemViewHolder extends RecyclerView.ViewHolder {
    View view;
    private Context mContext;
    @BindView(R.id.rvWarrantyArray)
    RecyclerView rvWarrantyArray;
    @BindView(R.id.tvHeading)
    TextView heading;
    /**
     * Recomputed at the start of every bind, before the adapter is built, because the adapter
     * receives the value when it is constructed.
     */
    private boolean isServiceInfo;

    public WarrantyItemViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        view = itemView;
        ButterKnife.bind(this, itemView);
    }

    public void onBindData(WarrantyArray warrantyArray) {
        // The match is a case-sensitive substring test: "Service Plan" sets the flag and a bold
        // heading, and "service plan" does not.
        if (warrantyArray.heading != null && warrantyArray.heading.contains("Service")) {
            isServiceInfo = true;
            if (!TextUtils.isEmpty(warrantyArray.heading)) {
                heading.setText(warrantyArray.heading);
                heading.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else {
            // The typeface is reset here, so a recycled view does not stay bold from an earlier
            // service section.
            isServiceInfo = false;
            heading.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (!TextUtils.isEmpty(warrantyArray.heading)) {
                heading.setText(warrantyArray.heading);
            } else {
                heading.setText("");
            }
        }
        // A null or empty sub-info list removes the previously attached adapter.
        if (warrantyArray.subInfo != null && !warrantyArray.subInfo.isEmpty()) {

            // The section flag is handed to the adapter together with the list, so each sub row
            // can be styled as service info.
            WarrantyCardSubItemAdapter baseAdapter = new WarrantyCardSubItemAdapter(mContext, warrantyArray.subInfo, isServiceInfo);
            boolean isLastItem = true;
            rvWarrantyArray.setLayoutManager(Utils.recyclerViewLiner(rvWarrantyArray, mContext, isLastItem));
            rvWarrantyArray.setAdapter(baseAdapter);
            baseAdapter.notifyDataSetChanged();
        } else {
            rvWarrantyArray.setAdapter(null);
        }

    }


}
