/*
 * Holds the views of one purchased-service row, which ServicesViewHolder's onBind fills with a
 * service's name, type, status, dates, schedule and assignee data. The constructor hands itemView
 * to ButterKnife.bind, which looks up every annotated ID in the row and assigns the matching
 * field, so all fields are set before the constructor returns.
 */
package com.dalnerex.original.ui.viewHolder.product.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;

public class ItemPurchaseViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvServiceName)
    public TextView serviceName;
    @BindView(R.id.tvType)
    public TextView type;
    @BindView(R.id.tvStatus)
    public TextView status;
    @BindView(R.id.tvDue)
    public TextView tvDue;
    @BindView(R.id.due)
    public TextView due;
    @BindView(R.id.tvKey)
    public TextView key;
    @BindView(R.id.tvValue)
    public TextView value;
    @BindView(R.id.tvAssignKey)
    public TextView assignKey;
    @BindView(R.id.tvAssignValue)
    public TextView assignvalue;

    /**
     * Fields without public are package-private; the binding class and ServicesViewHolder, both in
     * this package, read and write them.
     */
    @BindView(R.id.clServiceView)
    CardView background;
    @BindView(R.id.tvChange)
    TextView change;
    @BindView(R.id.scheduleGroup)
    public Group scheduleGroup;
    @BindView(R.id.assignGroup)
    public Group assignGroup;
    @BindView(R.id.tvError)
    ImageView Error;
    @BindView(R.id.tvScreenKey)
    TextView screenKey;


    /**
     * Same object as itemView, kept as a public field.
     */
    public View view;

    public ItemPurchaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        view = itemView;
    }
}
