/*
 * Shows a purchase's service section: a heading, free and paid service texts, and a nested list
 * with one card per service. onBindPurchaseDetails fills the header and, for a non-empty service
 * list, builds a BaseAdapter of ItemPurchaseViewHolder rows with this holder as the bind listener,
 * so the adapter calls onBind for each row. A row's screen-key tap goes to onNext, which writes
 * the service into the shared purchaseArray and replaces the current fragment with the feedback or
 * scheduling screen; an assignee tap opens the dialer through makeCall.
 */
package com.dalnerex.original.ui.viewHolder.product.purchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.model.purchase.PurchaseArray;
import com.dalnerex.original.model.purchase.purchaseDetails.Service;
import com.dalnerex.original.model.purchase.purchaseDetails.ServiceDetails;
import com.dalnerex.original.ui.adapter.BaseAdapter;
import com.dalnerex.original.ui.base.MainBaseActivity;
import com.dalnerex.original.ui.fragment.OnDataChangedListener;
import com.dalnerex.original.ui.fragment.ScheduleServiceFragment;
import com.dalnerex.original.ui.fragment.ServiceFeedbackFragment;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;

public class ServicesViewHolder extends RecyclerView.ViewHolder implements BaseAdapter.BindAdapterListener<ItemPurchaseViewHolder> {
    @BindView(R.id.tvHeading)
    TextView heading;
    @BindView(R.id.tvFreeService)
    TextView freeService;
    @BindView(R.id.tvPaidService)
    TextView paidService;
    @BindView(R.id.rvService)
    RecyclerView rvService;

    private MainBaseActivity mContext;
    private PurchaseArray purchaseArray;
    private View view;
    private OnDataChangedListener listener;

    /**
     * Null until onBindPurchaseDetails receives a non-empty service list; onBind reads every row's
     * data from it, and an empty or null list later keeps the previous adapter and its rows on
     * rvService.
     */
    BaseAdapter<Service, ItemPurchaseViewHolder> baseAdapter;

    public ServicesViewHolder(OnDataChangedListener callBacklistener,Context context, PurchaseArray purchaseArray, View itemView) {
        super(itemView);
        this.purchaseArray = purchaseArray;
        this.listener = callBacklistener;
        // The context must be a MainBaseActivity, or this cast throws ClassCastException; that
        // activity starts the dial intent and swaps fragments.
        mContext = (MainBaseActivity) context;
        view = itemView;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Called by baseAdapter for each row. baseAdapter is created in onBindPurchaseDetails, so that
     * must run first. Empty fields leave the row's existing text; the status groups, error view,
     * due label and screen key are set for every row.
     */
    @Override
    public void onBind(ItemPurchaseViewHolder holder, int position) {
        if (!TextUtils.isEmpty(baseAdapter.getItem(position).colorCode)) {
            // colorCode must be a string Color.parseColor accepts, such as #FF6600, or the call
            // throws IllegalArgumentException.
            holder.background.setCardBackgroundColor(Color.parseColor(baseAdapter.getItem(position).colorCode));
        }
        if (!TextUtils.isEmpty(baseAdapter.getItem(position).serviceName)) {
            holder.serviceName.setText(baseAdapter.getItem(position).serviceName);
        }
        if (!TextUtils.isEmpty(baseAdapter.getItem(position).type)) {
            holder.type.setText(baseAdapter.getItem(position).type);
        }
        if (!TextUtils.isEmpty(baseAdapter.getItem(position).status)) {
            holder.status.setText(baseAdapter.getItem(position).status);
        }
        // A recycled holder keeps the visibility and label of the row it showed before, so each is
        // reset here and only the matching status turns parts back on; for example "Completed"
        // shows assignGroup and relabels the date as Completed on:.
        holder.assignGroup.setVisibility(View.GONE);
        holder.scheduleGroup.setVisibility(View.GONE);
        holder.Error.setVisibility(View.GONE);
        holder.due.setText("Due on:");
        if (!TextUtils.isEmpty(baseAdapter.getItem(position).status)) {
            // Statuses match exactly and case-sensitively. Any other status shows none of them.
            switch (baseAdapter.getItem(position).status) {
                case "Processed":
                    holder.assignGroup.setVisibility(View.VISIBLE);
                    holder.scheduleGroup.setVisibility(View.VISIBLE);
                    break;
                case "Scheduled":
                    holder.scheduleGroup.setVisibility(View.VISIBLE);
                    break;
                case "Completed":
                    holder.assignGroup.setVisibility(View.VISIBLE);
                    holder.due.setText("Completed on:");
                    break;
                case "Expired":
                    holder.Error.setVisibility(View.VISIBLE);
                    break;
            }
        }
        if (!TextUtils.isEmpty(baseAdapter.getItem(position).statusColor)) {
            holder.status.setTextColor(Color.parseColor(baseAdapter.getItem(position).statusColor));
        }
        // With no dueOn the label is hidden and tvDue is cleared.
        if (holder.due != null) {
            if (!TextUtils.isEmpty(baseAdapter.getItem(position).dueOn)) {
                holder.due.setVisibility(View.VISIBLE);
                holder.tvDue.setText(baseAdapter.getItem(position).dueOn);
            } else {
                holder.due.setVisibility(View.GONE);
                holder.tvDue.setText("");
            }
        }
        if (!TextUtils.isEmpty(baseAdapter.getItem(position).scheduleKey)) {
            holder.key.setText(baseAdapter.getItem(position).scheduleKey);
        }

        if (!TextUtils.isEmpty(baseAdapter.getItem(position).scheduleValue)) {
            holder.value.setText(baseAdapter.getItem(position).scheduleValue);
        }
        if (!TextUtils.isEmpty(baseAdapter.getItem(position).assignKey) && holder.assignKey!=null) {
            holder.assignKey.setText(baseAdapter.getItem(position).assignKey);
        }
        if (!TextUtils.isEmpty(baseAdapter.getItem(position).assignValue) && holder.assignvalue!=null) {
            // The assignee name and contact are joined with a comma, so assignValue Team A and
            // assignContact 12345 show as Team A, 12345.
            holder.assignvalue.setText(baseAdapter.getItem(position).assignValue + ", " + baseAdapter.getItem(position).assignContact);
            // The lambda looks up the item by position when tapped, not when bound, so it reads
            // from whatever list baseAdapter holds at that moment.
            holder.assignvalue.setOnClickListener(v -> makeCall(baseAdapter.getItem(position).assignContact));
        }
        if (!TextUtils.isEmpty(baseAdapter.getItem(position).screenKey) && holder.screenKey!=null) {
            holder.screenKey.setVisibility(View.VISIBLE);
            holder.screenKey.setText(baseAdapter.getItem(position).screenKey);
            holder.screenKey.setOnClickListener(v -> onNext(baseAdapter.getItem(position)));
        } else if (holder.screenKey != null) {
            holder.screenKey.setVisibility(View.GONE);
        }
    }

    private void makeCall(String number) {
        Intent i = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does not
        // place the call.
        String p = "tel:" + number;
        i.setData(Uri.parse(p));
        mContext.startActivity(i);
    }

    public void onBindPurchaseDetails(ServiceDetails serviceDetails) {
        // ButterKnife sets rvService on construction, so it is null only after the bindings are
        // cleared, and then nothing is bound.
        if (rvService == null) return;
        if (!TextUtils.isEmpty(serviceDetails.heading)) {
            heading.setText(serviceDetails.heading);
        }
        if (!TextUtils.isEmpty(serviceDetails.freeService)) {
            freeService.setText(serviceDetails.freeService);
        }

        if (!TextUtils.isEmpty(serviceDetails.paidService)) {
            paidService.setText(serviceDetails.paidService);
        }
        if (serviceDetails.services != null && !serviceDetails.services.isEmpty()) {
            // A new adapter is built on each bind with data, so a three-service list yields three
            // rows, each passed to onBind with positions 0 to 2.
            baseAdapter = new BaseAdapter<>(mContext, serviceDetails.services, this, ItemPurchaseViewHolder.class, R.layout.item_purchase_details);
            rvService.setLayoutManager(Utils.recyclerViewLiner(rvService, mContext, true));
            rvService.setAdapter(baseAdapter);
            baseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * screenValue picks the fragment, and other values, null among them, do nothing. The chosen
     * service is written into the shared purchaseArray before it is passed on, so the fragment
     * reads it from productStatus.service.
     */
    private void onNext(Service service) {
        Bundle bundle = new Bundle();
        if (service != null) {
            // String.valueOf turns a null screenValue into the text null, which matches neither
            // case, so the switch needs no separate null check.
            switch (String.valueOf(service.screenValue)) {
                case "serviceFeedback":
                    // purchaseArray is the object given to the constructor, so this change is also
                    // seen by anything else that holds it.
                    purchaseArray.productStatus.service = service;
                    bundle.putParcelable(Constant.INSTANCE.getServiceFeedback(), purchaseArray);
                    // The listener given to the constructor is handed on to the new fragment.
                    mContext.replaceFragment(ServiceFeedbackFragment.newInstance(listener), bundle, true);
                    break;
                case "schedule":
                    purchaseArray.productStatus.service = service;
                    bundle.putParcelable(Constant.INSTANCE.getScheduleService(), purchaseArray);
                    mContext.replaceFragment(ScheduleServiceFragment.newInstance(listener), bundle, true);
            }

        }
    }

    public interface RecyclerViewCallBack {
        void scrollCallBack();
    }
}
