/*
 * Fills a purchase card from a PurchaseArray and routes its taps. onBindData stores the activity,
 * listener and tag for later clicks and sets the product fields. When productStatus is present, it
 * also configures the warranty claim view, status button, feedback link, arrow or details link,
 * message and background color. Clicks go either to onNext, which opens MyAccount for a warranty
 * claim, or to onNextActivity, which maps a screen key to a MyAccount intent with extras or to a
 * fragment swap in the current activity.
 */
package com.dalnerex.original.ui.viewHolder.product;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.application.GlideApp;
import com.dalnerex.original.model.purchase.PurchaseArray;
import com.dalnerex.original.ui.base.BaseActivity;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.ui.fragment.OnDataChangedListener;
import com.dalnerex.original.ui.fragment.ScheduleServiceFragment;
import com.dalnerex.original.ui.fragment.ServiceFeedbackFragment;
import com.dalnerex.original.utils.Command;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;

public class PurchaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * These are screen keys passed to onNextActivity. FEEDBACK equals the "feedback" case, and
     * PRODUCT_DETAILS is also used as a bundle key for the tag.
     */
    private static final String FEEDBACK = "feedback";
    private static final String PURCHASE_ARROW = "arrow";
    private static final String PRODUCT_DETAILS = "productDetails";
    @BindView(R.id.llStatus)
    public RelativeLayout llStatus;

    @BindView(R.id.ivImage)
    public ImageView ivImage;

    @BindView(R.id.tvName)
    public TextView name;

    @BindView(R.id.tvModel)
    public TextView model;
    @BindView(R.id.tvMessage)
    public TextView message;

    @BindView(R.id.tvDate)
    public TextView date;

    @BindView(R.id.tvSeller)
    public TextView seller;

    @BindView(R.id.tvVerifiedDate)
    public TextView verifiedDate;


    @BindView(R.id.arrow)
    public ImageView arrow;
    @BindView(R.id.tvViewProductDetails)
    public TextView viewProductDetails;

    @BindView(R.id.tvStatusType)
    public TextView statusType;

    @BindView(R.id.tvClaimWarranty)
    public TextView claimWarranty;

    @BindView(R.id.tvFeedBack)
    public TextView feedback;


    /**
     * mContext, listenerLoadDataChanged and tag are set on each bind and read later by click
     * handlers, so a click uses the values from the latest bind.
     */
    private BaseActivity mContext;

    private OnDataChangedListener listenerLoadDataChanged;
    private String tag;

    /**
     * No context is taken here, so onBindData must run before any click handler needs mContext.
     */
    public PurchaseViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * TextUtils.isEmpty treats empty strings like null throughout. obj itself must not be null,
     * since its fields are read without a check.
     */
    public void onBindData(String tag, BaseActivity mContext, PurchaseArray obj, OnDataChangedListener listenerLoadDataChanged) {
        this.mContext = mContext;
        this.listenerLoadDataChanged = listenerLoadDataChanged;
        this.tag = tag;


        // An empty image, name or model clears that view. An empty date, seller or verified date
        // hides that view.
        if (!TextUtils.isEmpty(obj.image)) {
            Utils.setImageWithGlide(mContext, obj.image, ivImage);
        } else {
            GlideApp.with(mContext).clear(ivImage);
        }

        if (!TextUtils.isEmpty(obj.name)) {
            name.setText(obj.name);
        } else {
            name.setText("");
        }

        if (!TextUtils.isEmpty(obj.model)) {
            model.setText(obj.model);
        } else {
            model.setText("");
        }

        if (!TextUtils.isEmpty(obj.purchaseDate)) {
            date.setVisibility(View.VISIBLE);
            // Each date or seller line joins a resource label and the value through
            // Utils.setSpannableText.
            date.setText(Utils.setSpannableText(mContext.getResources().getString(R.string.purchase), obj.purchaseDate, 1));
        } else {
            date.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(obj.seller)) {
            seller.setVisibility(View.VISIBLE);

            seller.setText(Utils.setSpannableText(mContext.getResources().getString(R.string.seller), obj.seller, 1));
        } else {
            seller.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(obj.verifiedDate)) {
            verifiedDate.setVisibility(View.VISIBLE);


            verifiedDate.setText(Utils.setSpannableText(mContext.getResources().getString(R.string.verified_on), obj.verifiedDate, 1));
        } else {
            verifiedDate.setVisibility(View.GONE);
        }



        // With no productStatus, the claim, status, feedback, arrow, details, message and
        // background views keep their state from any earlier bind.
        if (obj.productStatus != null) {

            if (obj.productStatus.warrantyApproved != null) {

                // "0" shows the message in black with a clock icon and is not clickable. "1" hides
                // the claim view. "2" highlights retry and is clickable. "-1" shows the claim label
                // in bold caps. Any other code leaves claimWarranty untouched.
                switch (obj.productStatus.warrantyApproved) {
                    case "0":
                            // Case "0" clears any listener left from a "2" or "-1" bind on a
                            // recycled row. If the message is empty, the view otherwise stays as
                            // before.
                            claimWarranty.setOnClickListener(null);
                            if (!TextUtils.isEmpty(obj.productStatus.warrantyStatusMessage)) {
                                claimWarranty.setVisibility(View.VISIBLE);
                                claimWarranty.setText(obj.productStatus.warrantyStatusMessage);
                                claimWarranty.setTextColor(mContext.getResources().getColor(R.color.black));

                                claimWarranty.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_clock, 0, 0, 0);
                            }

                        break;
                    case "1":
                        // Code "1" only hides the view; its text, listener and icon stay set.
                        claimWarranty.setVisibility(View.GONE);
                        break;
                    case "2":
                        if (!TextUtils.isEmpty(obj.productStatus.warrantyStatusMessage)) {
                            claimWarranty.setVisibility(View.VISIBLE);
                            // Tapping this text leads to onNext, which for code "2" adds the
                            // INVOICE tag and the auto-approval flag.
                            claimWarranty.setText(Utils.setSppanableStringColor(obj.productStatus.warrantyStatusMessage, mContext.getResources().getString(R.string.retry), mContext.getResources().getColor(R.color.red), mContext.getResources().getColor(R.color.primaryColor)));
                            claimWarranty.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_information, 0, 0, 0);
                            claimWarranty.setOnClickListener(view -> {
                                onNext(obj);
                            });

                        }
                        break;
                    case "-1":
                        if (!TextUtils.isEmpty(obj.productStatus.warrantyStatusMessage)) {
                            claimWarranty.setVisibility(View.VISIBLE);
                            claimWarranty.setAllCaps(true);
                            claimWarranty.setTypeface(Typeface.DEFAULT_BOLD);

                            claimWarranty.setText(mContext.getResources().getString(R.string.claim_digital_warranty));

                            claimWarranty.setOnClickListener(view -> {
                                onNext(obj);
                            });
                        }
                        break;
                }
            }

            if (!TextUtils.isEmpty(obj.productStatus.statusType)) {
                statusType.setVisibility(View.VISIBLE);
                statusType.setText(obj.productStatus.statusType);
                // The status text comes from statusType, while the route comes from screenKey,
                // which onNextActivity maps when tapped.
                statusType.setOnClickListener(view -> onNextActivity(obj.productStatus.screenKey, obj));
            } else {
                statusType.setVisibility(View.GONE);
            }


            // When feedbackFlag is false, the feedback view has no text and no listener.
            if (obj.productStatus.feedbackFlag) {
                // Feedback leads to onNextActivity with the "feedback" key, which sends the
                // product name and purchase id.
                feedback.setText(mContext.getResources().getString(R.string.feedback));
                feedback.setOnClickListener(view -> onNextActivity(FEEDBACK, obj));
            } else {
                feedback.setText("");
                feedback.setOnClickListener(null);
            }

            // Only the "PurchaseFragment" tag shows the arrow. Any other tag hides the arrow and
            // feedback and shows the product details link, so feedbackFlag has no visible effect
            // there.
            if (tag.equals("PurchaseFragment")) {
                arrow.setVisibility(View.VISIBLE);
                arrow.setOnClickListener(view -> onNextActivity(PURCHASE_ARROW, obj));
            } else {
                arrow.setVisibility(View.GONE);
                feedback.setVisibility(View.GONE);
                viewProductDetails.setVisibility(View.VISIBLE);
                viewProductDetails.setOnClickListener(view -> onNextActivity(PRODUCT_DETAILS, obj));
            }

            if (!TextUtils.isEmpty(obj.productStatus.message)) {
                message.setVisibility(View.VISIBLE);
                message.setText(obj.productStatus.message);
            } else {
                message.setVisibility(View.GONE);
            }

            // colorCode must be a string Color.parseColor accepts, such as "#RRGGBB"; an empty
            // code keeps the current background.
            if (!TextUtils.isEmpty(obj.productStatus.colorCode))
                llStatus.setBackgroundColor(Color.parseColor(obj.productStatus.colorCode));

            if (!TextUtils.isEmpty(obj.productStatus.screenKey))
                statusType.setText(obj.productStatus.statusType);

        }
    }

    private void onNext(PurchaseArray obj) {
        // The bundle reaches the intent only inside the check below, which holds for both codes
        // that wire a click to onNext ("2" and "-1").
        Intent intent = new Intent(mContext, MyAccount.class);
        Bundle bundle = new Bundle();
        bundle.putString(Constant.INSTANCE.getPURCHASE_ID(), obj.purchaseId);
        // equalsIgnoreCase on digits behaves like equals. warrantyApproved is non-null here
        // because onNext is reached only from cases inside the null check.
        if (obj.productStatus.warrantyApproved.equalsIgnoreCase("2") || obj.productStatus.warrantyApproved.equalsIgnoreCase("-1")) {
            intent.putExtra("TAG", Command.Companion.getINVOICE());
            bundle.putBoolean(Constant.INSTANCE.isAutoApproved(), obj.productStatus.isAutoApproved);
            intent.putExtras(bundle);
        }


        mContext.startActivity(intent);
    }

    /**
     * An unrecognised key, or a null one, starts MyAccount with no extras.
     */
    public void onNextActivity(String screenKey, Object object) {
        // Only a PurchaseArray is acted on; any other object does nothing.
        if (object instanceof PurchaseArray) {
            PurchaseArray obj = (PurchaseArray) object;
            Intent intent = new Intent(mContext, MyAccount.class);
            Bundle bundle = new Bundle();
            // String.valueOf turns a null key into the text "null", so the switch never receives
            // null, which a String switch would reject with NullPointerException.
            switch (String.valueOf(screenKey)) {
                // "details" and the arrow key both open purchase details with the purchase id.
                case "details":
                case PURCHASE_ARROW:
                    bundle.putString(Constant.INSTANCE.getPURCHASE_ID(), obj.purchaseId);
                    intent.putExtra("TAG", Command.Companion.getPURCHASE_DETAILS());
                    intent.putExtras(bundle);
                    break;
                case "feedback":
                    bundle.putString(Constant.INSTANCE.getProductName(), obj.name);
                    bundle.putString(Constant.INSTANCE.getPURCHASE_ID(), obj.purchaseId);
                    intent.putExtra("TAG", Command.Companion.getFEEDBACK());
                    intent.putExtras(bundle);
                    break;
                case "support":
                    // The whole purchase object travels as a Parcelable for support, schedule and
                    // service feedback.
                    bundle.putParcelable(Constant.INSTANCE.getNeedSupport(), obj);
                    intent.putExtra("TAG", Command.Companion.getNEED_SUPPORT());
                    intent.putExtras(bundle);
                    break;
                case "schedule":
                    bundle.putParcelable(Constant.INSTANCE.getScheduleService(), obj);

                    // "schedule" and "serviceFeedback" swap a fragment in the current activity
                    // instead of starting MyAccount, returning before startActivity; the stored
                    // listener is handed to the fragment.
                    mContext.replaceFragment(ScheduleServiceFragment.newInstance(listenerLoadDataChanged), bundle, true);
                    return;
                case "serviceFeedback":
                    bundle.putParcelable(Constant.INSTANCE.getServiceFeedback(), obj);
                    mContext.replaceFragment(ServiceFeedbackFragment.newInstance(listenerLoadDataChanged), bundle, true);
                    return;

                case PRODUCT_DETAILS:
                    intent.putExtra("TAG", Command.Companion.getPRODUCT_DETAILS());
                    bundle.putString(Constant.INSTANCE.getPURCHASE_ID(), obj.purchaseId);
                    // The holder's tag is added under the "productDetails" key alongside the
                    // purchase id.
                    bundle.putString(PRODUCT_DETAILS, tag);
                    intent.putExtras(bundle);
                    break;
                case "Expired":
                    // "Expired" only shows a toast and starts nothing.
                    Toast.makeText(mContext, "Your service is expired..!", Toast.LENGTH_SHORT).show();
                    return;
            }

            // This is reached by "details", the arrow, "feedback", "support", product details and
            // any unmatched key.
            mContext.startActivity(intent);
        }
    }
}
