/*
 * Shows the logged-in user's stored details, switches to an edit form on tap, and sends the
 * changes to the server. setUp creates the presenter and fills the read-only views from the
 * application's UserDetails. The edit click refills the form from the same store. The Update
 * button validates the form, then setParam hands the fields to the presenter. A successful Login
 * reply is stored in the application, and the activity is closed one second later.
 */
package com.dalnerex.original.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnerex.original.R;
import com.dalnerex.original.model.login.Login;
import com.dalnerex.original.model.login.UserDetails;
import com.dalnerex.original.ui.base.BaseFragment;
import com.dalnerex.original.ui.presenter.RegistrationPresenter;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;

import java.util.HashMap;

public class ProfileFragment extends BaseFragment {
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvName)
    TextView name;
    @BindView(R.id.tvEmail)
    TextView email;
    @BindView(R.id.tvAddress)
    TextView address;
    /**
     * tvPhone is the read-only phone row; tvNumber is a separate field in the edit form, and its
     * text is what gets sent as the mobile number.
     */
    @BindView(R.id.tvPhone)
    TextView number;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.btnNext)
    TextView btnNext;
    @BindView(R.id.editProfileGroup)
    Group editProfile;
    @BindView(R.id.profileData)
    ConstraintLayout profileData;
    private RegistrationPresenter presenter;

    public ProfileFragment() {
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getView() != null ? getView() : inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
    }

    /**
     * Returns true only when the whole sequence matches the platform's email pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    protected void setUp(View view) {
        // The presenter must exist before the Update button can trigger setParam.
        presenter = new RegistrationPresenter(baseActivity, this);
        setTitleMessageBackArrow("Profile");
        Utils.setNonNullableString(btnNext, "Update");
        setProfileData();
    }

    private void setParam() {
        final HashMap<String, String> param = new HashMap<>();
        // The mobile number comes from tvNumber, which showEditProfileView fills in; the user
        // cannot type into it.
        param.put(Constant.INSTANCE.getMOBILE(), Utils.getNonNullableString(tvNumber));
        param.put(Constant.INSTANCE.getNAME(), Utils.getNonNullableString(etName));
        param.put(Constant.INSTANCE.getEMAIL(), Utils.getNonNullableString(etEmail));
        param.put(Constant.INSTANCE.getADDRESS(), Utils.getNonNullableString(etAddress));
        presenter.onHashMap(param, 0);
    }

    @Override
    public void onLoadedSuccess(Object response) {
        if (response instanceof Login) {
            final Login login = (Login) response;
            if (login.getStatus()) {
                // The reply is marked before it is stored, so the stored Login carries checkLogin
                // as true.
                login.checkLogin = true;
                if (null != getOriginalApplication()) {
                    // The server message is shown through onError even on success, so the user
                    // sees it before the activity closes.
                    onError(login.getMessage());
                    getOriginalApplication().setLoginResponse(login);
                    // The one-second delay gives the message time to show; if there is no
                    // application, nothing is stored and nothing closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This closes the whole host activity, not just this fragment.
                            baseActivity.finish();
                        }
                    }, 1000);
                }
            } else onError(login.getMessage());
        }
    }

    /**
     * The screen always opens in read-only mode. A missing email or address shows placeholder
     * text, while a missing name or mobile keeps the layout's own text.
     */
    private void setProfileData() {
        showEditProfileView(false);
        if (null != getOriginalApplication()) {
            final UserDetails userDetails = getOriginalApplication().getUserDetails();
            if (userDetails != null) {
                if (!TextUtils.isEmpty(userDetails.name)) name.setText(userDetails.name);
                if (!TextUtils.isEmpty(userDetails.email)) email.setText(userDetails.email);
                else email.setText("example@gmail.com");
                if (!TextUtils.isEmpty(userDetails.address)) address.setText(userDetails.address);
                else address.setText("your address");
                if (!TextUtils.isEmpty(userDetails.mobile)) number.setText(userDetails.mobile);
            }
        }
    }

    @OnClick(R.id.tvEditProfile)
    void editUserInfo() {
        showEditProfileView(true);
    }

    private void showEditProfileView(boolean isEditProfile) {
        // Does nothing when the views are not bound.
        if (null == profileData || null == editProfile) return;
        if (isEditProfile) {
            UserDetails userInfo = null;
            // The form is refilled from the stored details each time edit mode opens, so any
            // unsaved typing is replaced. With no stored details, the fields keep what they had.
            if (null != getOriginalApplication()) userInfo = getOriginalApplication().getUserDetails();
            profileData.setVisibility(View.GONE);
            editProfile.setVisibility(View.VISIBLE);
            if (null != userInfo) {
                tvNumber.setText(userInfo.mobile);
                etName.setText(userInfo.name);
                etEmail.setText(userInfo.email);
                etAddress.setText(userInfo.address);
            }
        } else {
            profileData.setVisibility(View.VISIBLE);
            editProfile.setVisibility(View.GONE);
        }
    }

    /**
     * Stops at the first failure. For example, an empty name with a bad email reports only the
     * name error. Address and mobile are not checked.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(Utils.getNonNullableString(etName))) {
            onError(baseActivity.getResources().getString(R.string.err_enter_name));
            return false;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(Utils.getNonNullableString(etEmail)).matches()) {
            onError("Invalid Email !");
            return false;
        }
        return true;
    }

    @OnClick(R.id.btnNext)
    void hitServer() {
        // No request is sent unless validation passes.
        if (validate()) setParam();
    }

    @Override
    public void onShowProgressBar() {
        super.onShowProgressBar();
        onShowLoading("Please wiat......");
    }


}
