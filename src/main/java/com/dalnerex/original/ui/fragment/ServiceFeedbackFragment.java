/*
 * Shows the service details of one purchased item and collects a star rating and a comment as
 * feedback on that service. In onViewCreated, ButterKnife binds the views and the PurchaseArray is
 * read from the arguments. setUp then creates the presenter and fills the labels through setData.
 * Tapping btnNext runs validate, which stops the submission at a zero rating, and setParam then
 * hands a string map to the presenter. A BaseResponseModel with a true status opens a success
 * dialog and notifies the listener; a false status goes to onError.
 */
package com.dalnerex.original.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnerex.original.R;
import com.dalnerex.original.model.BaseResponseModel;
import com.dalnerex.original.model.purchase.PurchaseArray;
import com.dalnerex.original.model.purchase.purchaseDetails.Service;
import com.dalnerex.original.ui.base.BaseFragment;
import com.dalnerex.original.ui.presenter.ServiceFeedbackPresenter;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public class ServiceFeedbackFragment extends BaseFragment {

    @BindView(R.id.tvServiceName)
    public TextView serviceName;
    @BindView(R.id.tvType)
    public TextView type;
    @BindView(R.id.tvStatus)
    public TextView status;
    @BindView(R.id.tvDue)
    public TextView due;
    @BindView(R.id.tvKey)
    public TextView key;
    @BindView(R.id.tvValue)
    public TextView value;
    /**
     * Created in setUp, so setParam depends on setUp having run first.
     */
    private ServiceFeedbackPresenter presenter;
    @BindView(R.id.tvAssignKey)
    public TextView assignKey;
    @BindView(R.id.tvAssignValue)
    public TextView assignValue;
    @BindView(R.id.tvTitle)
    TextView title;
    @BindView(R.id.tvProductModel)
    TextView model;
    @BindView(R.id.assignGroup)
    Group assignGroup;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.btnNext)
    TextView btnNext;
    /**
     * Read from the arguments under the service-feedback key. If there are no arguments it stays
     * null, setData shows nothing, and the service and purchase ids are sent as empty strings.
     */
    private PurchaseArray purchaseArray;

    /**
     * Held only in this field and not in the arguments bundle. It is set only through
     * onSetListener.
     */
    private OnDataChangedListener listener;

    public View view;

    /**
     * No arguments are attached here, so the caller must supply a bundle holding the PurchaseArray
     * for anything to be shown.
     */
    public static ServiceFeedbackFragment newInstance(OnDataChangedListener listener) {
        ServiceFeedbackFragment fragment = new ServiceFeedbackFragment();
        fragment.onSetListener(listener);
        return fragment;
    }

    public void onSetListener(OnDataChangedListener listener) {
        // A null argument leaves any listener already set in place.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public ServiceFeedbackFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the fragment's existing view when there is one, instead of inflating a new
        // layout.
        return getView() != null ? getView() : inflater.inflate(R.layout.fragment_service_feedback, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding has to happen before setUp because setData writes into the bound views. The
        // unbinder is handed to the base class.
        setUnBinder(ButterKnife.bind(this, view));
        Bundle bundle = getArguments();
        if (bundle != null) {
            purchaseArray = bundle.getParcelable(Constant.INSTANCE.getServiceFeedback());
        }
        setUp(view);
    }

    @Override
    protected void setUp(@NotNull View view) {
        setTitleMessageBackArrow("Feedback Service");
        Utils.setNonNullableString(btnNext, baseActivity.getResources().getString(R.string.btn_submit));
        presenter = new ServiceFeedbackPresenter(baseActivity, this);
        setData(purchaseArray);

    }

    @OnClick(R.id.btnNext)
    void onSetParam() {
        // Only a rating above zero reaches setParam.
        if (validate()) {
            setParam();
        }
    }

    private void setParam() {
        // getService returns an empty Service when the chain is incomplete, so this read cannot
        // fail on null. A null or empty id is then sent as "".
        String serviceId = getService().serviceId;
        HashMap<String, String> param = new HashMap<>();
        // Falls back to an empty user id when the application object is unavailable.
        param.put(Constant.INSTANCE.getUSER_ID(), getOriginalApplication() != null ? getOriginalApplication().getLoginUserId() : "");
        param.put(Constant.INSTANCE.getServiceId(), !TextUtils.isEmpty(serviceId) ? serviceId : "");
        param.put(Constant.INSTANCE.getPURCHASE_ID(), purchaseArray != null && !TextUtils.isEmpty(purchaseArray.purchaseId) ? purchaseArray.purchaseId : "");
        // The float rating becomes text; for example, four stars is sent as "4.0".
        param.put(Constant.INSTANCE.getRATING(), String.valueOf(ratingBar.getRating()));
        param.put(Constant.INSTANCE.getCOMMENT(), Utils.getNonNullableString(etComment));
        presenter.onHashMap(param, 0);
    }

    @Override
    public void onLoadedSuccess(Object o) {
        // Responses of any other type are ignored.
        if (o instanceof BaseResponseModel) {
            BaseResponseModel basResponse = (BaseResponseModel) o;
            if (basResponse.getStatus()) {
                openPopUp(basResponse.getMessage());
                // The listener is told to reload as soon as the dialog opens, before the user
                // confirms it.
                if (listener != null) listener.onLoadData();
            } else {
                onError(basResponse.getMessage());
            }
        }
    }


    private void setData(PurchaseArray purchaseArray) {
        // Nothing is filled in unless the service object exists, so the name and model also stay
        // blank when the service is missing.
        if (purchaseArray != null && purchaseArray.productStatus != null && purchaseArray.productStatus.service != null) {
            if (!TextUtils.isEmpty(purchaseArray.name))
                title.setText(purchaseArray.name);
            if (!TextUtils.isEmpty(purchaseArray.model))
                model.setText(purchaseArray.model);
            if (purchaseArray.productStatus.service != null) {
                if (!TextUtils.isEmpty(purchaseArray.productStatus.service.serviceName))
                    serviceName.setText(purchaseArray.productStatus.service.serviceName);
                if (!TextUtils.isEmpty(purchaseArray.productStatus.service.type))
                    type.setText(purchaseArray.productStatus.service.type);
                if (!TextUtils.isEmpty(purchaseArray.productStatus.service.status))
                    status.setText(purchaseArray.productStatus.service.status);
                if (!TextUtils.isEmpty(purchaseArray.productStatus.service.dueOn))
                    due.setText(purchaseArray.productStatus.service.dueOn);
                // The assign group is made visible only when assignKey has text; otherwise it
                // keeps the layout's visibility. assignValue is set independently of the group.
                if (!TextUtils.isEmpty(purchaseArray.productStatus.service.assignKey) && assignKey != null && assignGroup != null) {
                    assignGroup.setVisibility(View.VISIBLE);
                    assignKey.setText(purchaseArray.productStatus.service.assignKey);
                }
                if (!TextUtils.isEmpty(purchaseArray.productStatus.service.assignValue) && assignValue != null) {
                    assignValue.setText(purchaseArray.productStatus.service.assignValue);
                }
            }
        }
    }

    private void openPopUp(String message) {
        // The message is passed through getStringBlank. Confirming the dialog hides the keyboard
        // and finishes the host activity, which closes this screen.
        Utils.onAlertDialog(baseActivity, "Successful", Utils.getStringBlank(message), "",
                "OK"
                , (dialogInterface, i) -> {
                    onHideKeyboard();
                    baseActivity.finish();
                }
                , null, false);
    }

    private boolean validate() {
        // This is an exact float comparison, so any partial rating such as 0.5 passes.
        if (ratingBar.getRating() == 0) {
            onError(baseActivity.getResources().getString(R.string.err_rating));
            return false;
        }
        return true;
    }

    private Service getService() {
        // A fresh Service stands in when any link in the purchase chain is null, so callers never
        // receive null.
        return purchaseArray != null && purchaseArray.productStatus != null && purchaseArray.productStatus.service != null ? purchaseArray.productStatus.service : new Service();
    }
}
