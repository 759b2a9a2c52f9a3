/*
 * Phone-number login screen. On start it offers the Google phone-number hint picker and watches
 * the number field. A picked or typed number is sent, with the SMS hash key string, through
 * LoginPresenter as request type 1. That happens either when the Next button passes validate or as
 * soon as the field holds exactly ten characters. A successful response opens OtpActivity with the
 * number as an extra and closes this screen.
 */
package com.dalnerex.original.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.credentials.Credential;
import com.dalnerex.original.R;
import com.dalnerex.original.model.BaseResponseModel;
import com.dalnerex.original.ui.base.MainBaseActivity;
import com.dalnerex.original.ui.presenter.LoginPresenter;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.widget.GoogleHintPicker;

import java.util.HashMap;

public class LoginActivity extends MainBaseActivity
  implements GoogleHintPicker.InterfaceCallResult, TextWatcher
{
  /**
   * Request code whose results onActivityResult reads as a picked phone-number credential.
   */
  private static final int NUMBER_HINT = 1000;
  @BindView(R.id.etNumber)
  AppCompatEditText etNumber;
  private LoginPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    setUnbinder(ButterKnife.bind(this));
    setUp();
  }

  @Override
  protected void setUp()
  {
    this.presenter = new LoginPresenter(this, this);
    GoogleHintPicker hintPicker = new GoogleHintPicker(this, this);
    hintPicker.showHint(true);

    this.etNumber.addTextChangedListener(this);
  }

  private void setParam() {
    HashMap<String, String> map = new HashMap<>();
    map.put(Constant.INSTANCE.getMOBILE(), getNumber());
    map.put(Constant.INSTANCE.getSMS_KEY(), getString(R.string.SMS_HASH_CODE_KEY));
    // Type 1 is the same request type OtpActivity's resend path uses, asking for an OTP to be sent
    // to the number.
    this.presenter.onHashMap(map, 1);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }

  @Override
  public void onLoadedSuccess(Object response)
  {
    super.onLoadedSuccess(response);
    if ((response instanceof BaseResponseModel)) {
      BaseResponseModel model = (BaseResponseModel)response;
      // Both outcomes show the server message through onError; only a true status moves on to the
      // OTP screen.
      if (model.getStatus()) {
        onError(model.getMessage());
        onNextActivity(0);
      } else {
        onError(model.getMessage());
      }
    }
  }

  @OnClick({R.id.llNext})
  public void getOtp() {
    if (validate(getNumber()))
      setParam();
  }

  private boolean validate(String number)
  {
    if (TextUtils.isEmpty(number)) {
      this.etNumber.setError("Enter number");
      return false;
    }
    // Only the length is checked: "98765" gets the ten-digit error, while any text of ten or more
    // characters passes.
    if (number.length() < 10) {
      this.etNumber.setError("Enter 10 digit number");
      return false;
    }
    return true;
  }

  @Override
  public void onNextActivity(int destination)
  {
    Intent intent = new Intent(this, OtpActivity.class);
    intent.putExtra(Constant.INSTANCE.getMOBILE(), getNumber());
    intent.putExtras(intent);
    startActivity(intent);
    finish();
  }

  @Override
  public void onShowProgressBar()
  {
    super.onShowProgressBar();
    onShowLoading("Please wiat......");
  }

  private String getNumber() {
    // Returns an empty string when the field is unbound or has no text, which validate reports as
    // "Enter number".
    return (this.etNumber != null) && (this.etNumber.getText() != null) ? this.etNumber.getText().toString() : "";
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    if ((resultCode == RESULT_OK) && (requestCode == NUMBER_HINT) && 
      (data != null)) {
      // Setting the picked id into the field fires onTextChanged, so a 13-character id cut to 10
      // characters requests the OTP without a button press.
      Credential credentials = data.getParcelableExtra(Credential.EXTRA_KEY);
      // Drop the three-character country code prefix of the picked number
      if (credentials != null)
        this.etNumber.setText(credentials.getId().substring(3));
    }
  }

  @Override
  public void startSendingNumber(IntentSender intentSender, int requestCode, Intent fillIntent, int flagsMask, int flagsValues, int extraFlags)
  {
    try
    {
      // The picker's result comes back through onActivityResult; if sending fails, only the stack
      // trace is printed and the field keeps its text.
      startIntentSenderForResult(intentSender, requestCode, fillIntent, flagsMask, flagsValues, extraFlags);
    } catch (IntentSender.SendIntentException exception) {
      exception.printStackTrace();
    }
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
  {
    this.etNumber.requestFocus();
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count)
  {
    // Fires on exactly ten characters, so typing the tenth digit sends the request, and a later
    // Next press sends it again; an eleventh character doesn't resend.
    if (charSequence.length() == 10) {
      setParam();
      onHideKeyboard();
    }
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
  }
}
