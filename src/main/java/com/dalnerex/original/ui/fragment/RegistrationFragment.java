/*
 * Collects a name, email and address for a new account and, once the name and email pass
 * validation, sends them along with the login user id and the mobile number passed in the
 * arguments. onNext validates, setParam builds the request, and onLoadedSuccess stores a
 * successful Login on the application. It then opens MyAccount with the HOME command and finishes
 * the current activity.
 */
package com.dalnerex.original.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnerex.original.R;
import com.dalnerex.original.model.login.Login;
import com.dalnerex.original.ui.base.BaseFragment;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.ui.presenter.RegistrationPresenter;
import com.dalnerex.original.utils.Command;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;

import java.util.HashMap;

public class RegistrationFragment extends BaseFragment {
    private static final int HOME = 0;
    @BindView(R.id.etName)
    AppCompatEditText etName;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @BindView(R.id.etAddress)
    AppCompatEditText etAddress;

    private RegistrationPresenter presenter;
    private String number;

    public RegistrationFragment() {

    }

    public static RegistrationFragment newInstance() {
        return new RegistrationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = getView() != null ? getView() : inflater.inflate(R.layout.fragment_registration, container, false);
        setUnBinder(ButterKnife.bind(this, v));

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, number stays null and is put into the request as null.
            number = bundle.getString(Constant.INSTANCE.getMOBILE());
        }

        setUp(v);
        return v;
    }


    @Override
    protected void setUp(View view) {
        baseActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        presenter = new RegistrationPresenter(baseActivity, this);
        setTitleMessageBackArrow(baseActivity.getResources().getString(R.string.register));

    }

    @OnClick(R.id.llNext)
    void onNext() {
        String name = Utils.getNonNullableString(etName);
        // Nothing is sent while validation fails.
        if (validate(name)) setParam();
    }

    private void setParam() {
        HashMap<String, String> param = new HashMap<>();
        // The address is sent as typed and may be empty, since validate checks only the name and
        // email.
        param.put(Constant.INSTANCE.getUSER_ID(), getOriginalApplication().getLoginUserId());
        param.put(Constant.INSTANCE.getMOBILE(), number);
        param.put(Constant.INSTANCE.getNAME(), Utils.getNonNullableString(etName));
        param.put(Constant.INSTANCE.getEMAIL(), Utils.getNonNullableString(etEmail));
        param.put(Constant.INSTANCE.getADDRESS(), Utils.getNonNullableString(etAddress));

        presenter.onHashMap(param, 0);


    }

    @Override
    public void onLoadedSuccess(Object data) {
        super.onLoadedSuccess(data);
        if (data instanceof Login) {
            Login res = (Login) data;
            if (res.getStatus()) {
                // The response is flagged before it is stored, so the stored copy carries
                // checkLogin set to true.
                res.checkLogin = true;
                if (getOriginalApplication() != null)
                    getOriginalApplication().setLoginResponse(res);

                onNextActivity(0);

            } else
                onError(res.getMessage());
        }
    }

    @Override
    public void onNextActivity(int position) {
        super.onNextActivity(position);
        startActivity(new Intent(baseActivity, MyAccount.class).putExtra
                ("TAG", Command.Companion.getHOME()));
        // Finishing the activity keeps back navigation from returning to the registration form.
        baseActivity.finish();
    }


    private boolean validate(String name) {
        if (TextUtils.isEmpty(name)) {
            etName.setError(baseActivity.getResources().getString(R.string.err_enter_name));
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(Utils.getNonNullableString(etEmail)).matches()) {
            onError("Invalid Email !");
            return false;
        }
        return true;
    }

    @Override
    public void onShowProgressBar() {
        super.onShowProgressBar();
        onShowLoading("Please wiat......");
    }
}
