/*
 * Binds a header row's title TextView in the constructor and sets its text from onBindData.
 */
package com.dalnerex.original.ui.viewHolder.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;

public class HeaderLogoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvTitleMessage)
    TextView titleMessage;

    public HeaderLogoViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * An empty or null message leaves whatever text the view already shows, including text from a
     * recycled row.
     */
    public void onBindData(String message) {
        if (!TextUtils.isEmpty(message)) {
            titleMessage.setText(message);
        }
    }
}
