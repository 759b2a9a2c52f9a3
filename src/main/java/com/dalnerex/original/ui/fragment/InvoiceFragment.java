/*
 * Collects a purchase date and, when needed, a camera photo of the invoice, then submits them
 * through InvoicePresenter. On a successful response it opens MyAccount on the warranty card
 * screen and finishes the host activity. onCreateView reads the purchase id, vendor id and
 * auto-approval flag from the arguments, then setUp creates the presenter and captures today's
 * date. The date text, the photo uri and isAutoApproved are the shared state that validate and
 * setParam read. onActivityResult sets the photo uri and cancelPhoto clears it. Submission is
 * multipart when a photo uri is set and a plain parameter map otherwise.
 */
package com.dalnerex.original.ui.fragment;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnerex.original.Gps.LocationUpdater;
import com.dalnerex.original.R;
import com.dalnerex.original.model.BaseResponseModel;
import com.dalnerex.original.ui.base.BaseFragment;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.ui.presenter.InvoicePresenter;
import com.dalnerex.original.utils.Command;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.ImagePicker;
import com.dalnerex.original.utils.ImageUtils;
import com.dalnerex.original.utils.Utils;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InvoiceFragment extends BaseFragment {
    @BindView(R.id.tvInvoice)
    TextView tvInvoice;
    @BindView(R.id.rlInvoiceView)
    RelativeLayout invoiceView;
    @BindView(R.id.ivInvoice)
    ImageView ivInvoice;
    @BindView(R.id.llPhoto)
    LinearLayout llPhoto;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.etSelectDate)
    TextView etDate;
    /**
     * Request code passed to ImagePicker.pickImage and matched in onActivityResult to tell the
     * camera result apart from any other result.
     */
    private static final int CAMERA_PIC = 1212;
    /**
     * Used both as the command given to the presenter and as the activity code given to
     * onNextActivity.
     */
    private static final int WARRANTY_CARD_SCREEN = 0;

    private LocationUpdater locationUpdater;
    private Uri uri;
    private String purchaseId;
    private String vendorId;
    private InvoicePresenter presenter;
    /**
     * year, month and day are filled once by setDate; month stays zero-based as Calendar returns
     * it, so every display path adds 1 before calling showDate.
     */
    private int year;
    private int month;
    private int day;
    private Calendar calendar;
    /**
     * Years added to a copy of calendar to get the earliest selectable purchase date, so -3 allows
     * dates up to three years back.
     */
    private static final int PREVIOUS_YEAR = -3;
    @BindView(R.id.tvUpload)
    TextView cancelUpload;
    @BindView(R.id.tvBtnText)
    TextView btnText;
    /**
     * When true, validate lets a submission through without a photo; it is also sent to the server
     * as the string "true" or "false".
     */
    private boolean isAutoApproved;

    public static InvoiceFragment newInstance() {
        return new InvoiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reuses the fragment's existing view when there is one, so binding and setUp run on the
        // same hierarchy instead of a fresh inflation.
        final View view = getView() != null ? getView() : inflater.inflate(R.layout.fragment_invoice, container, false);
        setUnBinder(ButterKnife.bind(this, view));
        Bundle bundle = getArguments();
        // Without arguments the ids stay null and isAutoApproved stays false, so setParam sends an
        // empty purchase id and validate requires a photo.
        if (bundle != null) {
            purchaseId = bundle.getString(Constant.INSTANCE.getPURCHASE_ID());
            vendorId = bundle.getString(Constant.INSTANCE.getVendorId());
            isAutoApproved = bundle.getBoolean(Constant.INSTANCE.isAutoApproved());
        }
        // start initializing the views
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        setTitleMessageBackArrow("You're just a step away");
        Utils.setNonNullableString(btnText, baseActivity.getResources().getString(R.string.btn_submit));
        presenter = new InvoicePresenter(baseActivity, this);
        // Must run before the date dialog or the checkbox is used, because both read the captured
        // year, month and day and openCalender clones calendar.
        setDate();
        ImagePicker.setMinQuality(50, 50);
    }

    private void goToCamera() {
        // The picker is started only from onGranted, so the camera result arrives only after the
        // permissions are granted.
        Permissions.check(baseActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                ImagePicker.pickImage(InvoiceFragment.this, CAMERA_PIC);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_PIC) {
            String imagePathFromResult = ImagePicker.getImagePathFromResult(baseActivity, requestCode, resultCode, data);
            if (imagePathFromResult != null) {
                String photoUri = "file:///" + imagePathFromResult;
                uri = Uri.parse(photoUri);
                if (uri != null) {
                    hideCameraInvoice(false);
                    ivInvoice.setImageURI(uri);
                }
            }

        } else {
            // Any other request code only shows the returned bitmap; uri is left unchanged, so
            // such a result neither satisfies nor resets the photo check.
            Bitmap bitmap = ImagePicker.getImageFromResult(baseActivity, requestCode, resultCode, data);
            if (bitmap != null)
                ivInvoice.setImageBitmap(bitmap);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void hideCameraInvoice(boolean showCameraButton) {
        // true shows the take-photo prompt and hides the photo panel; false shows the photo panel
        // and hides the prompt.
        if (showCameraButton) {
            tvInvoice.setVisibility(View.VISIBLE);
            llPhoto.setVisibility(View.GONE);
        } else {
            tvInvoice.setVisibility(View.GONE);
            llPhoto.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.llNext)
    void uploadInvoice() {
        // validate reports its own error message, so a failed check simply does not submit.
        if (validate()) {
            setParam(WARRANTY_CARD_SCREEN, uri);
        }
    }

    private void setParam(int command, Uri cameraInvoiceUri) {
        final HashMap<String, String> param = new HashMap<>();
        param.put(Constant.INSTANCE.getUSER_ID(), getOriginalApplication() != null ? getOriginalApplication().getLoginUserId() : "");
        param.put(Constant.INSTANCE.getDATE(), getDate());
        param.put(Constant.INSTANCE.getAutoApproval(), String.valueOf(isAutoApproved));
        param.put(Constant.INSTANCE.getPURCHASE_ID(), !TextUtils.isEmpty(purchaseId) ? purchaseId : "");
        if (cameraInvoiceUri != null) {
            File file = new File(cameraInvoiceUri.getPath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("images", file.getName(), requestFile);
            presenter.onHashMapParamWithMultipart(command, param, requestFile, body);
        } else {
            presenter.onHashMap(param, 0);
        }
    }

    @Override
    public void onLoadedSuccess(Object object) {
        // Only BaseResponseModel results are handled: a true status moves on to the warranty card
        // screen, and a false status shows the server's message.
        if (object instanceof BaseResponseModel) {
            BaseResponseModel model = (BaseResponseModel) object;
            if (model.getStatus()) {
                onNextActivity(WARRANTY_CARD_SCREEN, model);
            } else {
                onError(model.getMessage());
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        super.onError(errorMessage);
    }

    /**
     * Expects a 1-based month and pads day and month below 10 with a leading zero; day 7 and month
     * 3 give "07-03-" followed by the year.
     */
    private void showDate(int year, int month, int day) {
        etDate.setText(new StringBuilder().append(day >= 10 ? day : "0" + day).append("-").append(month >= 10 ? month : "0" + month).append("-").append(year));
    }

    /**
     * The dialog always opens at the date captured in setDate, not at the last picked date, and
     * its listener adds 1 to the zero-based month. The maximum is one second before now, and the
     * minimum is three years before the captured date, less one second.
     */
    private void openCalender() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(baseActivity, R.style.DialogTheme, (datePicker, year, month, day) -> showDate(year, month + 1, day),
                year, month, day);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        // work on a copy so repeated openings don't keep shifting the minimum date
        Calendar minDate = (Calendar) calendar.clone();
        minDate.add(Calendar.YEAR, PREVIOUS_YEAR);
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis() - 1000);
        datePickerDialog.show();
    }

    private void setDate() {
        // Captured once during setUp, so "today" means the date when the fragment was set up.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @OnClick(R.id.etSelectDate)
    void gotoCalender() {
        openCalender();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops GPS updates only when an updater has been assigned.
        if (locationUpdater != null)
            locationUpdater.stopGpsService();
    }

    @OnClick(R.id.checkbox)
    void selectCurrentDate() {
        // Checking fills in today's date. Unchecking clears the text and restores the hint, so
        // validate rejects the form until a date is picked.
        if (checkBox.isChecked()) {
            showDate(year, month + 1, day);
        } else {
            Utils.setNonNullableString(etDate, "");
            etDate.setHint(baseActivity.getResources().getString(R.string.purchase_date));
        }
    }

    @OnClick(R.id.tvInvoice)
    void gotoCamera() {
        goToCamera();
    }

    @OnClick(R.id.tvUpload)
    void cancelPhoto() {
        // Returns to the take-photo prompt, clears the image cache and drops uri, so a new photo
        // is required again unless auto-approved.
        hideCameraInvoice(true);
        ImageUtils.deleteCache(baseActivity);
        uri = null;
    }

    private boolean validate() {
        // The date is checked before the photo, so a missing date is reported first even when the
        // photo is also missing.
        if (TextUtils.isEmpty(getDate())) {
            onError(baseActivity.getResources().getString(R.string.err_purchase_date));
            return false;
        } else if (uri == null && !isAutoApproved) {
            onError(baseActivity.getResources().getString(R.string.err_upload_invoice));
            return false;
        }
        return true;
    }

    private String getDate() {
        // Returns an empty string when the view is unbound or has no text, which validate treats
        // as a missing date.
        return etDate == null || etDate.getText() == null ? "" : etDate.getText().toString();
    }

    @Override
    public void onNextActivity(int activity, Object object) {
        // Passes the purchase and vendor ids to MyAccount with the warranty card tag, then
        // finishes the host activity so it leaves the back stack.
        if (object instanceof BaseResponseModel) {
            Intent i = new Intent(baseActivity, MyAccount.class);
            i.putExtra("TAG", Command.Companion.getWARRANTY_CARD());
            Bundle bundle = new Bundle();
            bundle.putString(Constant.INSTANCE.getPURCHASE_ID(), purchaseId);
            bundle.putString(Constant.INSTANCE.getVendorId(), vendorId);
            i.putExtras(bundle);
            startActivity(i);
            baseActivity.finish();
        }
    }

    @Override
    public void onShowProgressBar() {
        super.onShowProgressBar();
        // Shows a waiting message in addition to the base class progress indicator.
        onShowLoading("Please wait......");
    }
}
