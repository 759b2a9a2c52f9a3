/*
 * Shows the summary of one purchase passed as a parcelable argument and sends the user's written
 * concern about it through NeedSupportPresenter. onViewCreated binds the views and reads the
 * argument, and setUp then fills the views and creates the presenter. The submit button runs
 * validate and then setParam. Both response outcomes pass the server message to onError; on
 * success the host activity also finishes one second later.
 */
package com.dalnerex.original.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnerex.original.R;
import com.dalnerex.original.model.BaseResponseModel;
import com.dalnerex.original.model.purchase.PurchaseArray;
import com.dalnerex.original.ui.base.BaseFragment;
import com.dalnerex.original.ui.presenter.NeedSupportPresenter;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;

import java.util.HashMap;

public class NeedSupportFragment extends BaseFragment {

    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.tvName)
    public TextView name;
    @BindView(R.id.tvDate)
    public TextView date;
    @BindView(R.id.tvModel)
    public TextView model;
    @BindView(R.id.tvSeller)
    public TextView seller;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.btnNext)
    TextView btnNext;
    private PurchaseArray purchaseArray;
    private NeedSupportPresenter presenter;

    public NeedSupportFragment() {
    }

    public static NeedSupportFragment newInstance() {
        return new NeedSupportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates or reuses the view; binding and argument reading wait for onViewCreated.
        return getView() != null ? getView() : inflater.inflate(R.layout.fragment_need_support, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setUnBinder(ButterKnife.bind(this, view));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when there are no arguments, and setData then leaves every view as
            // inflated.
            purchaseArray = bundle.getParcelable(Constant.INSTANCE.getNeedSupport());
        }
        setUp(view);

    }

    @Override
    protected void setUp(View view) {
        setTitleMessageBackArrow(baseActivity.getResources().getString(R.string.title_need_support));
        Utils.setNonNullableString(btnNext, baseActivity.getResources().getString(R.string.btn_submit));
        setData(purchaseArray);
        presenter = new NeedSupportPresenter(baseActivity, this);
    }

    /**
     * Ids come from purchaseArray, and empty ones are sent as empty strings; the comment is the
     * edit text's content read through Utils.getNonNullableString.
     */
    private void setParam() {
        final HashMap<String, String> param = new HashMap<>();
        param.put(Constant.INSTANCE.getUSER_ID(), getOriginalApplication() != null ? getOriginalApplication().getLoginUserId() : "");
        param.put(Constant.INSTANCE.getPURCHASE_ID(), !TextUtils.isEmpty(purchaseArray.purchaseId) ? purchaseArray.purchaseId : "");
        param.put(Constant.INSTANCE.getVendorId(), !TextUtils.isEmpty(purchaseArray.vendorId) ? purchaseArray.vendorId : "");
        param.put(Constant.INSTANCE.getCOMMENT(), Utils.getNonNullableString(etComment));
        presenter.onHashMap(param, 0);
    }

    @Override
    public void onLoadedSuccess(Object object) {
        if (object instanceof BaseResponseModel) {
            BaseResponseModel model = (BaseResponseModel) object;
            // On success the message goes through onError as well, and a Handler finishes the host
            // activity after 1000 ms.
            if (model.getStatus()) {
                onError(model.getMessage());
                new Handler().postDelayed(() -> baseActivity.finish(), 1000);
            } else {
                onError(model.getMessage());
            }
        }
    }

    /**
     * Each text view is set only for a non-empty value, so an empty name or model keeps the
     * layout's text. Seller and date are written as a label plus a bold value, and each is hidden
     * when its value is empty. The image is loaded with Glide only when a URL is present.
     */
    private void setData(PurchaseArray purchaseArray) {
        if (purchaseArray != null) {
            if (!TextUtils.isEmpty(purchaseArray.name)) {
                name.setText(purchaseArray.name);
            }
            if (!TextUtils.isEmpty(purchaseArray.image)) {
                Utils.setImageWithGlide(baseActivity, purchaseArray.image, ivImage);
            }
            if (!TextUtils.isEmpty(purchaseArray.model)) {
                model.setText(purchaseArray.model);
            }
            if (seller != null)
                if (!TextUtils.isEmpty(purchaseArray.seller)) {
                    seller.setText(Utils.setSpannableText(baseActivity.getResources().getString(R.string.seller), purchaseArray.seller, Typeface.BOLD));
                } else {
                    seller.setVisibility(View.GONE);
                }
            if (date != null)
                if (!TextUtils.isEmpty(purchaseArray.purchaseDate)) {
                    date.setText(Utils.setSpannableText(baseActivity.getResources().getString(R.string.purchase), purchaseArray.purchaseDate, Typeface.BOLD));
                } else {
                    date.setVisibility(View.GONE);
                }
            if (!TextUtils.isEmpty(purchaseArray.model)) {
                model.setText(purchaseArray.model);
            }
        }
    }

    @OnClick(R.id.btnNext)
    void prepareParam() {
        if (validate()) {
            setParam();
        }
    }

    private boolean validate() {
        // An empty comment blocks submission with an error, so setParam never sends an empty
        // comment.
        if (TextUtils.isEmpty(Utils.getNonNullableString(etComment))) {
            onError(baseActivity.getResources().getString(R.string.err_write_concern));
            return false;
        }
        return true;
    }
}
