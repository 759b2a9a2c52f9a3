/*
 * Binds one footer row of a purchase's details from a WarrantyInfo, SellerInfo or InvoiceInfo
 * object and wires its tap action. onBindFooter picks the branch by instanceof, sets the icon,
 * text and styling, and for sellers and invoices sets a click listener that calls onNext with a
 * screen code. onNext either starts MyAccount with warranty-card extras or, for an invoice, calls
 * openInvoiceDialog and returns before any activity starts. mContext supplies resources, starts
 * activities and gives the fragment manager.
 */
package com.dalnerex.original.ui.viewHolder.product.purchase;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.model.purchase.purchaseDetails.InvoiceInfo;
import com.dalnerex.original.model.purchase.purchaseDetails.SellerInfo;
import com.dalnerex.original.model.purchase.purchaseDetails.WarrantyInfo;
import com.dalnerex.original.ui.base.BaseActivity;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.ui.fragment.FeedbackImagePager;
import com.dalnerex.original.utils.Command;
import com.dalnerex.original.utils.Constant;

import java.util.ArrayList;
import java.util.Objects;

public class PurchaseFooterViewHolder extends RecyclerView.ViewHolder {
    /**
     * onBindFooter passes the literals 1 and 2, which equal these codes; onNext given any other
     * code matches no case and starts MyAccount with no extras.
     */
    private static final int WARRANTY_SCREEN = 1;
    private static final int OPEN_INVOICE = 2;

    @BindView(R.id.tvKey)
    TextView key;
    @BindView(R.id.tvValue)
    TextView value;
    @BindView(R.id.clock)
    TextView clock;

    private BaseActivity mContext;
    private View view;

    public PurchaseFooterViewHolder(BaseActivity mContext, View itemView) {
        super(itemView);
        this.mContext = mContext;
        view = itemView;
        ButterKnife.bind(this, itemView);
    }

    /**
     * An object of none of the three types changes nothing, and an empty key or value leaves the
     * text the recycled row last showed.
     */
    public void onBindFooter(Object o) {

        if (o instanceof WarrantyInfo) {
            WarrantyInfo warrantyInfo = (WarrantyInfo) o;
            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            // A warranty row has no tap action, so any listener left from an earlier seller or
            // invoice binding of this holder is removed.
            view.setOnClickListener(null);
            clock.setBackgroundResource(R.drawable.ic_clock_1);
            if (!TextUtils.isEmpty(warrantyInfo.key)) {
                key.setText(warrantyInfo.key);
            }
            if (!TextUtils.isEmpty(warrantyInfo.value)) {
                value.setText(warrantyInfo.value);
            }
        }
        if (o instanceof SellerInfo) {
            SellerInfo sellerInfo = (SellerInfo) o;
            clock.setBackgroundResource(R.drawable.ic_verify_logo);
            if (!TextUtils.isEmpty(sellerInfo.key)) {
                key.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_normal));
                key.setText(sellerInfo.key);
            }
            if (!TextUtils.isEmpty(sellerInfo.value)) {
                if (value!=null){
                    value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_large));
                    value.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
                    value.setText(sellerInfo.value);
                    // The listener is set only when the value is non-empty; tapping sends the
                    // vendor id as data together with the purchase id, which onNext files under
                    // the warranty-card extras.
                    view.setOnClickListener(v -> onNext(1,sellerInfo.vendorId,sellerInfo.purchaseId));
                }
            }
        }
        if (o instanceof InvoiceInfo) {
            InvoiceInfo invoiceInfo = (InvoiceInfo) o;
            clock.setBackgroundResource(R.drawable.ic_receipt_primary);
            key.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
            if (!TextUtils.isEmpty(invoiceInfo.key)) {
                if (key != null) {
                    key.setText(invoiceInfo.key);
                    // The invoice's value is used as the URL of the image the dialog shows; the
                    // empty purchase id is not read on that path.
                    view.setOnClickListener(v -> onNext(2,invoiceInfo.value,""));
                }
            }
        }
    }

    private void onNext(int screen, String data,String purchaseId){
        Intent intent = new Intent(mContext, MyAccount.class);
        switch (screen){
            case WARRANTY_SCREEN:
                intent.putExtra("TAG", Command.Companion.getWARRANTY_CARD());
                Bundle bundle = new Bundle();
                // Null or empty purchase ids are stored as an empty string; the vendor id is
                // stored as given.
                bundle.putString(Constant.INSTANCE.getPURCHASE_ID(),TextUtils.isEmpty(purchaseId) ? "" : purchaseId);
                bundle.putString(Constant.INSTANCE.getVendorId(), data);
                intent.putExtras(bundle);
                break;
            // return skips startActivity, so the invoice path shows only the dialog.
            case OPEN_INVOICE: openInvoiceDialog(data);
            return;
        }

        mContext.startActivity(intent);
    }

    private void openInvoiceDialog(String url){
        ArrayList<Uri> list = new ArrayList<>();
        // The list holds exactly one Uri, which is why the pager starts at position 0.
        list.add(Uri.parse(url));
        FeedbackImagePager dialog = new FeedbackImagePager();
        FragmentTransaction fragmentTransaction = Objects.requireNonNull(mContext.getSupportFragmentManager().beginTransaction());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Constant.INSTANCE.getIMAGES(), list);
        bundle.putInt(Constant.INSTANCE.getPOSITION(), 0);
        dialog.setArguments(bundle);
        dialog.show(fragmentTransaction, "FullScreenDialog");
    }
}
