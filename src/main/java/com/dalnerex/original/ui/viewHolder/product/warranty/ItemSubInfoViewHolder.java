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
import com.dalnerex.original.model.warranty.SubInfo;

/**
 * Line of a warranty section: a title and an optional subtitle.
 */
public class ItemSubInfoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvtitle)
    TextView title;
    @BindView(R.id.tvSubtitle)
    TextView subTitle;

    private Context mContext;
    private View view;

    public ItemSubInfoViewHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;
        view = itemView;
        ButterKnife.bind(this, itemView);
    }

    /**
     * When isServiceInfo is true, the title is bolded and the subtitle gets a leading drawable.
     * Neither is undone when isServiceInfo is false, so a recycled view can keep them from an
     * earlier bind.
     */
    public void onBindData(SubInfo subInfo, boolean isServiceInfo) {
        if (!TextUtils.isEmpty(subInfo.title) && title != null) {
            title.setText(subInfo.title);
            if (isServiceInfo)
                title.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (title != null) {
            title.setText("");
        }


        // An empty subtitle hides the view instead of leaving stale text visible.
        if (!TextUtils.isEmpty(subInfo.subtitle)) {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(subInfo.subtitle);
            if (isServiceInfo)
                subTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_setting_dw, 0, 0, 0);
        } else
            subTitle.setVisibility(View.GONE);
    }
}
