/*
 * OTP entry screen, reached from LoginActivity with the mobile number as an extra. It reuses the
 * login layout and switches it to OTP mode. It starts the SMS Retriever and keeps a receiver
 * registered while resumed, so an incoming message can fill in and submit the code. Submitting
 * sends the number, SMS hash key and OTP as request type 0, and resending sends type 1. A
 * 30-second CountDownTimer keeps the resend label disabled between attempts. A Login response
 * decides whether MyAccount opens on its home page or its registration page.
 */
package com.dalnerex.original.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.dalnerex.original.R;
import com.dalnerex.original.model.BaseResponseModel;
import com.dalnerex.original.model.login.Login;
import com.dalnerex.original.ui.base.MainBaseActivity;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.ui.presenter.LoginPresenter;
import com.dalnerex.original.utils.Command;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;
import com.dalnerex.original.widget.PinView;

import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtpActivity extends MainBaseActivity
{
  /**
   * Destination codes for onNextActivity; HOME_INFO is chosen when the login reports an existing
   * profile.
   */
  private static final int HOME_INFO = 1;
  private static final int ADDRESS_PAGE = 0;
  @BindView(R.id.etOtp)
  PinView etOtp;

  @BindView(R.id.etNumber)
  AppCompatEditText etNumber;

  @BindView(R.id.tvConfirm)
  TextView tvConfirm;

  @BindView(R.id.tvResendOtp)
  TextView tvResendOtp;

  @BindView(R.id.login_container)
  ViewGroup container;

  @BindView(R.id.tvBtnText)
  TextView btnText;
  private LoginPresenter presenter;
  private String number;
  private CountDownTimer timer;
  private BroadcastReceiver receiver;

  public OtpActivity()
  {
    // Fills in and submits the OTP delivered through the SMS Retriever API
    this.receiver = new BroadcastReceiver()
    {
      @Override
      public void onReceive(Context context, Intent intent)
      {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
          // getNumericOtp returns an empty string when no four digits are found, and setParam
          // still submits whatever the PIN view then holds.
          String mess = (String)intent.getExtras().get(SmsRetriever.EXTRA_SMS_MESSAGE);
          if (!TextUtils.isEmpty(mess)) {
            String otp = OtpActivity.this.getNumericOtp(mess);
            if (OtpActivity.this.etOtp != null) {
              OtpActivity.this.etOtp.setText(otp);
            }
            // Submits straight away, without the validate check that checkOtp runs.
            OtpActivity.this.setParam(false);
          }
        }
      }
    };
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    // The retriever is started here, and the receiver registered in onResume picks up its
    // broadcast.
    SmsRetriever.getClient(getBaseContext()).startSmsRetriever();
    // Views must be bound before showOtpView and setUp use them, and the number is read from the
    // extras before setUp copies it into etNumber.
    setUnbinder(ButterKnife.bind(this));
    showOtpView();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      this.number = extras.getString(Constant.INSTANCE.getMOBILE());
    }
    setUp();
  }

  @Override
  protected void setUp()
  {
    this.presenter = new LoginPresenter(this, this);
    this.etNumber.setText(this.number);
    this.etOtp.requestFocus();
    // Runs for 30 s with a tick each second. The label shows whole seconds left, so 29999 ms
    // remaining displays "29 s", and the label stays disabled until onFinish.
    this.timer = new CountDownTimer(30000L, 1000L) {
      @Override
      public void onTick(long millisUntilFinished) {
        Objects.requireNonNull(OtpActivity.this.tvResendOtp).setText(String.format("%d s", millisUntilFinished / 1000L));
        OtpActivity.this.tvResendOtp.setEnabled(false);
        OtpActivity.this.tvResendOtp.setTextColor(OtpActivity.this.getResources().getColor(R.color.gray));
      }

      @Override
      public void onFinish() {
        Objects.requireNonNull(OtpActivity.this.tvResendOtp).setEnabled(true);
        OtpActivity.this.tvResendOtp.setText("resend otp");
        OtpActivity.this.tvResendOtp.setTextColor(OtpActivity.this.getResources().getColor(R.color.green));
      }
    };
    this.timer.start();

    this.etOtp.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only hides the keyboard at four characters; submission still needs the Confirm button or
        // the SMS receiver.
        if (OtpActivity.this.getOtp().length() == 4)
          OtpActivity.this.onHideKeyboard();
      }
    });
  }

  private void showOtpView()
  {
    // The delayed transition animates the text and visibility changes made below inside the
    // container.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      TransitionManager.beginDelayedTransition(this.container);
    }

    Utils.setNonNullableString(this.tvConfirm, getResources().getString(R.string.tv_confirm));

    this.etOtp.setVisibility(View.VISIBLE);

    Utils.setNonNullableString(this.btnText, "Confirm");

    this.tvResendOtp.setVisibility(View.VISIBLE);
  }

  @OnClick({R.id.llNext})
  public void checkOtp()
  {
    if (validate(getNumber(), getOtp()))
      setParam(false);
  }

  @OnClick({R.id.tvResendOtp})
  public void resendOtp()
  {
    if (this.timer != null) {
      // start restarts the countdown from 30 s. The label is disabled while the countdown runs, so
      // clicks reach here only after onFinish re-enables it.
      this.timer.start();
    }
    setParam(true);
  }

  // flag true requests a new OTP, false submits the entered OTP
  private void setParam(boolean flag) {
    HashMap<String, String> map = new HashMap<>();
    map.put(Constant.INSTANCE.getMOBILE(), getNumber());
    map.put(Constant.INSTANCE.getSMS_KEY(), getString(R.string.SMS_HASH_CODE_KEY));
    if (!flag) {
      map.put(Constant.INSTANCE.getOTP(), getOtp());
      this.presenter.onHashMap(map, 0);
      // Submitting also restarts the timer, so the resend label is disabled for another 30 s after
      // each attempt.
      this.timer.start();
    } else {
      this.presenter.onHashMap(map, 1);
    }
  }

  @Override
  public void onLoadedSuccess(Object response)
  {
    super.onLoadedSuccess(response);
    if ((response instanceof BaseResponseModel)) {
      BaseResponseModel model = (BaseResponseModel)response;
      // A true status here answers a resend and reopens the keyboard on the PIN view.
      if (model.getStatus()) {
        Utils.showSoftKeyboard(this.etOtp, this);
        onError(model.getMessage());
      } else {
        onError(model.getMessage());
      }
    }if ((response instanceof Login)) {
      // Checked separately from the BaseResponseModel branch, so a response passing both checks
      // runs both blocks.
      Login login = (Login)response;
      if (login.getStatus()) {
        // With a profile, the login is stored with checkLogin set, when an application object is
        // available, and home opens; without one, registration opens.
        if (login.profile) {
          login.checkLogin = true;
          if (getOriginalApplication() != null)
          {
            getOriginalApplication().setLoginResponse(login);
          }
          onNextActivity(HOME_INFO);
        }
        else {
          onNextActivity(ADDRESS_PAGE);
        }
      }
      else onError(login.getMessage());
    }
  }

  private boolean validate(String number, String otp)
  {
    if (TextUtils.isEmpty(number)) {
      this.etNumber.setError("Enter number");
      return false;
    }
    if (TextUtils.isEmpty(otp)) {
      this.etOtp.setError("Enter otp");
      return false;
    }
    // Checks run in order and stop at the first failure; the OTP's length isn't checked, so "12"
    // passes.
    if (number.length() < 10) {
      this.etNumber.setError("Enter minimum 10 digit number");
      return false;
    }
    return true;
  }

  @Override
  public void onShowProgressBar()
  {
    super.onShowProgressBar();
    onShowLoading("Please wiat......");
  }

  @Override
  public void onNextActivity(int destination)
  {
    Intent intent = new Intent(this, MyAccount.class);
    // There is no default case, so any other value opens MyAccount with no TAG extra.
    switch (destination) {
    case ADDRESS_PAGE:
      intent.putExtra("TAG", Command.Companion.getREGISTRATION());
      // Only the registration path passes the mobile number along.
      Bundle bundle = new Bundle();
      bundle.putString(Constant.INSTANCE.getMOBILE(), getNumber());
      intent.putExtras(bundle);
      break;
    case HOME_INFO:
      intent.putExtra("TAG", Command.Companion.getHOME());
    }

    startActivity(intent);
    finish();
  }

  private String getOtp()
  {
    return (this.etOtp != null) && (this.etOtp.getText() != null) ? this.etOtp.getText().toString() : "";
  }

  private String getNumber() {
    return (this.etNumber != null) && (this.etNumber.getText() != null) ? this.etNumber.getText().toString() : "";
  }

  // Returns the first run of four digits in the message, or an empty string
  private String getNumericOtp(String message) {
    // For example, "code 482135" yields "4821", since \d{4} takes the first four digits of a
    // longer run.
    Pattern pattern = Pattern.compile("(\\d{4})");
    Matcher matcher = pattern.matcher(message);
    String value = "";
    if (matcher.find()) {
      value = matcher.group(0);
    }
    return value;
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Only senders holding that permission can deliver the broadcast. It is unregistered in
    // onPause, so an SMS arriving while paused is not filled in.
    registerReceiver(this.receiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), "com.google.android.gms.auth.api.phone.permission.SEND", null);
  }

  @Override
  protected void onPause()
  {
    super.onPause();

    unregisterReceiver(this.receiver);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Cancelling stops ticks from updating tvResendOtp after the activity is destroyed.
    this.timer.cancel();
  }
}
