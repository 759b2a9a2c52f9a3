/*
 * Shows one purchased product and its service details, lets the user pick a date and a one-hour
 * time slot, and submits them with a comment through ScheduleServicePresenter. onViewCreated reads
 * the PurchaseArray from the arguments and binds the views before setUp fills them, so the
 * arguments must be set before the fragment is shown. The date and start-time fields open pickers,
 * which write formatted text back into those TextViews, and setParam later reads that text. On a
 * successful response the message is shown, the OnDataChangedListener is told to reload, and the
 * hosting activity finishes one second later.
 */
package com.dalnerex.original.ui.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnerex.original.R;
import com.dalnerex.original.model.BaseResponseModel;
import com.dalnerex.original.model.purchase.PurchaseArray;
import com.dalnerex.original.model.purchase.purchaseDetails.Service;
import com.dalnerex.original.ui.base.BaseFragment;
import com.dalnerex.original.ui.presenter.ScheduleServicePresenter;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;

import java.util.Calendar;
import java.util.HashMap;

public class ScheduleServiceFragment extends BaseFragment implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {

    /**
     * The noon boundary used by onTimeSet to convert hours to the 12-hour clock.
     */
    private static final int HOUR_ZONE_12 = 12;
    /**
     * Length of a slot in hours; the end time is the start time plus this.
     */
    private static final int TIME_INTERVAL = 1;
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
    @BindView(R.id.date)
    TextView tvDate;
    @BindView(R.id.tvStartTime)
    TextView startTime;
    @BindView(R.id.tvEndTime)
    TextView endTime;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.btnNext)
    TextView btnNext;

    /**
     * Read from the arguments and may be null; every use checks it.
     */
    private PurchaseArray purchaseArray;
    /**
     * Starting date for the date picker, filled from today by setDate; month is 0-based, as
     * Calendar.MONTH returns it.
     */
    private int year;
    private int month;
    private int day;
    private Calendar calendar;
    private ScheduleServicePresenter presenter;
    /**
     * Set only through onSetListener, which ignores null, so it may stay null; onLoadedSuccess
     * checks it before calling.
     */
    private OnDataChangedListener listener;

    public ScheduleServiceFragment() {
        // Required empty public constructor
    }

    public static ScheduleServiceFragment newInstance(OnDataChangedListener listener) {
        ScheduleServiceFragment fragment = new ScheduleServiceFragment();
        fragment.onSetListener(listener);
        return fragment;
    }

    public void onSetListener(OnDataChangedListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the view if getView already returns one and otherwise inflates the layout;
        // binding is left to onViewCreated.
        return getView() != null ? getView() : inflater.inflate(R.layout.fragment_schedule_service, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setUnBinder(ButterKnife.bind(this, view));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments purchaseArray stays null and setData leaves the views as they are.
            purchaseArray = bundle.getParcelable(Constant.INSTANCE.getScheduleService());
        }
        setUp(view);
    }


    @Override
    protected void setUp(View view) {
        Utils.setNonNullableString(btnNext, baseActivity.getResources().getString(R.string.btn_submit));
        // Must run before openCalender, which opens the picker at these values.
        setDate();
        presenter = new ScheduleServicePresenter(baseActivity, this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        setTitleMessageBackArrow("Schedule Service");
        setData(purchaseArray);
    }

    /**
     * Returns the nested service, or an empty Service when any link in the chain is missing, so
     * setParam can read serviceId without null checks.
     */
    private Service getService() {
        return purchaseArray != null && purchaseArray.productStatus != null && purchaseArray.productStatus.service != null ?
                purchaseArray.productStatus.service : new Service();
    }

    /**
     * Each view is written only when its value is non-empty and otherwise keeps its layout text;
     * seller and purchase date are hidden instead when empty.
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
            if (seller != null) {
                if (!TextUtils.isEmpty(purchaseArray.seller)) {
                    seller.setText(Utils.setSpannableText(baseActivity.getResources().getString(R.string.seller), purchaseArray.seller, 1));
                } else {
                    seller.setVisibility(View.GONE);
                }
            }
            if (date != null) {
                if (!TextUtils.isEmpty(purchaseArray.purchaseDate)) {
                    date.setText(Utils.setSpannableText(baseActivity.getResources().getString(R.string.purchase), purchaseArray.purchaseDate, 1));
                } else {
                    date.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(purchaseArray.model)) {
                model.setText(purchaseArray.model);
            }
            if (purchaseArray.productStatus != null && purchaseArray.productStatus.service != null) {
                if (!TextUtils.isEmpty(purchaseArray.productStatus.service.serviceName)) {
                    serviceName.setText(purchaseArray.productStatus.service.serviceName);
                }
                if (!TextUtils.isEmpty(purchaseArray.productStatus.service.type)) {
                    type.setText(purchaseArray.productStatus.service.type);
                }
                // Status is shown only when both its text and its color are present;
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse.
                if (!TextUtils.isEmpty(purchaseArray.productStatus.service.status) && !TextUtils.isEmpty(purchaseArray.productStatus.service.statusColor)) {
                    status.setText(purchaseArray.productStatus.service.status);
                    status.setTextColor(Color.parseColor(purchaseArray.productStatus.service.statusColor));
                }
                if (!TextUtils.isEmpty(purchaseArray.productStatus.service.dueOn)) {
                    due.setText(purchaseArray.productStatus.service.dueOn);
                }
            }

        }
    }

    /**
     * Opens the time picker for the start-time field and the date picker for the date field.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tvStartTime:
                showTimePickerDialog();
                break;

            case R.id.date:
                openCalender();
                break;
        }
    }

    /**
     * Bound to btnNext by the view binding; it submits only when validate passes.
     */
    @OnClick(R.id.btnNext)
    void scheduleService() {
        if (validate()) {
            setParam();
        }
    }

    /**
     * Builds the request map with an empty string in place of any missing id, so no value is null.
     * Date, times and comment are sent as displayed text, in the dd-MM-yyyy form that showDate
     * writes and the hh:mm AM/PM form that onTimeSet writes.
     */
    private void setParam() {
        String serviceId = getService().serviceId;
        HashMap<String, String> param = new HashMap<>();
        param.put(Constant.INSTANCE.getUSER_ID(), getOriginalApplication() != null ? getOriginalApplication().getLoginUserId() : "");
        param.put(Constant.INSTANCE.getServiceId(), !TextUtils.isEmpty(serviceId) ? serviceId : "");
        param.put(Constant.INSTANCE.getPURCHASE_ID(), purchaseArray != null && !TextUtils.isEmpty(purchaseArray.purchaseId) ? purchaseArray.purchaseId : "");
        param.put(Constant.INSTANCE.getVendorId(), purchaseArray != null && !TextUtils.isEmpty(purchaseArray.vendorId) ? purchaseArray.vendorId : "");
        param.put(Constant.INSTANCE.getDATE(), Utils.getNonNullableString(tvDate));
        param.put(Constant.INSTANCE.getStartTime(), Utils.getNonNullableString(startTime));
        param.put(Constant.INSTANCE.getEndTime(), Utils.getNonNullableString(endTime));
        param.put(Constant.INSTANCE.getCOMMENT(), Utils.getNonNullableString(etComment));
        presenter.onHashMap(param, 0);
    }

    /**
     * Results that are not a BaseResponseModel are ignored. A true status shows the message,
     * notifies the listener and finishes the activity; a false status shows the message as an
     * error.
     */
    @Override
    public void onLoadedSuccess(Object obj) {
        if (obj instanceof BaseResponseModel) {
            BaseResponseModel responseModel = ((BaseResponseModel) obj);
            if (responseModel.getStatus()) {
                openPopUp(responseModel.getMessage());
                if (listener != null) listener.onLoadData();
            } else {
                onError(responseModel.getMessage());
            }

        }
    }

    /**
     * Requires a date and fails on time only when both times are empty; onTimeSet always writes
     * start and end together.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(Utils.getNonNullableString(tvDate))) {
            onError("please select date");
            return false;
        } else if (TextUtils.isEmpty(Utils.getNonNullableString(startTime)) && TextUtils.isEmpty(Utils.getNonNullableString(endTime))) {
            onError("please select time slot");
            return false;
        }
        return true;
    }

    /**
     * Shows the message through onError, then finishes the hosting activity after 1000 ms, using a
     * Handler bound to the calling thread's looper.
     */
    private void openPopUp(String message) {
        onError(message);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                baseActivity.finish();
            }
        }, 1000);
    }

    /**
     * Turns the 24-hour pick into start and end labels one hour apart. For example, 23:15 gives
     * 11:15 PM; the next hour is (23+1)%24=0, which maps to 12 and is below noon, so the end reads
     * 12:15 AM. 12:40 gives 12:40 PM to 01:40 PM.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        boolean flag = false;
        if (hourOfDay >= HOUR_ZONE_12) {
            flag = true;
        } else {
            flag = false;
        }
        // Hours 0 and 12 both show as 12, and any other hour takes the remainder mod 12, so 15
        // becomes 3.
        int hour = (hourOfDay == HOUR_ZONE_12 || hourOfDay == 0) ? HOUR_ZONE_12 : hourOfDay % HOUR_ZONE_12;
        startTime.setText(String.format("%02d:%02d %s", hour, minute, flag ? "PM" : "AM"));
        boolean nextFlag;
        // the end of the slot wraps past midnight back to hour 0
        int nextHourOfDay = (hourOfDay + TIME_INTERVAL) % 24;
        if (nextHourOfDay >= HOUR_ZONE_12) {
            nextFlag = true;
        } else {
            nextFlag = false;
        }
        int nextHour = (nextHourOfDay == HOUR_ZONE_12 || nextHourOfDay == 0) ? HOUR_ZONE_12 : nextHourOfDay % HOUR_ZONE_12;
        endTime.setText(String.format("%02d:%02d %s", nextHour, minute, nextFlag ? "PM" : "AM"));


    }

    /**
     * Expects a 1-based month and pads day and month below 10 with a zero, so day 7 and month 3
     * give 07-03- followed by the year.
     */
    private void showDate(int year, int month, int day) {
        tvDate.setText(new StringBuilder().append(day >= 10 ? day : "0" + day).append("-")
                .append(month >= 10 ? month : "0" + month).append("-").append(year));
    }

    private void openCalender() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(baseActivity, R.style.DialogTheme,
                (view, year, monthOfYear, dayOfMonth) -> showDate(year, monthOfYear + 1, dayOfMonth), year, month, day);
        // The minimum is one second before now, so today stays selectable while earlier days are
        // blocked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    private void showTimePickerDialog() {
        calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Opens at the current time in 12-hour mode (last argument false); the choice comes back
        // through onTimeSet.
        TimePickerDialog timePickerDialog = new TimePickerDialog(baseActivity, this, hour, minute, false);
        timePickerDialog.show();
    }

    private void setDate() {
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onShowProgressBar() {
        super.onShowProgressBar();
        onShowLoading("Please wait......");
    }
}
