/*
 * Lets the user verify a product either by scanning a QR code with the camera or by typing a
 * scratch code, then opens MyAccount with that code and the latest latitude and longitude.
 * onCreateView binds the views, and setUp then starts the reader and creates the LocationUpdater.
 * onResume asks for fine-location permission, requests a fix and restarts the camera, while
 * onPause stops both the camera and GPS. The location arrives asynchronously through
 * updateLocation into lat and lng, so a scan made before the first fix passes null coordinates.
 * The check flag stops repeated decode callbacks from opening more than one screen per resume.
 */
package com.dalnerex.original.ui.fragment;

import android.content.Intent;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.dalnerex.original.Gps.LocationUpdater;
import com.dalnerex.original.Gps.UpdateLocation;
import com.dalnerex.original.R;
import com.dalnerex.original.ui.base.BaseFragment;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.utils.Command;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;
import com.dalnerex.original.widget.PinView;
import com.dalnerex.original.widget.PointsOverlayView;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.util.Objects;

public class ScanQrCodeFragment extends BaseFragment implements QRCodeReaderView.OnQRCodeReadListener, TextWatcher, UpdateLocation {

    /**
     * Latitude and longitude as decimal strings, written only by updateLocation and null until the
     * first fix arrives; both travel with the QR or scratch code.
     */
    private String lat;
    private String lng;
    /**
     * Created in setUp, which runs from onCreateView before onResume, so the permission callback
     * in onResume can use it.
     */
    private LocationUpdater locationUpdater;
    @BindView(R.id.pvScratchCode)
    PinView scratchCode;
    /**
     * The view binding looks this view up as optional, so it may be null; every use here checks
     * for null first.
     */
    @BindView(R.id.qrdecoderview)
    QRCodeReaderView qrCodeReaderView;
    @BindView(R.id.points_overlay_view)
    PointsOverlayView points_overlay_view;
    /**
     * Set on the first accepted scan so later decode callbacks are ignored, and reset to false in
     * onResume when the user comes back.
     */
    private boolean check;

    public ScanQrCodeFragment() {
        // Required empty public constructor
    }

    public static ScanQrCodeFragment newInstance() {
        return new ScanQrCodeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_scan, container, false);
        // Binding must come before setUp, which uses scratchCode; the unbinder is handed to the
        // base class.
        setUnBinder(ButterKnife.bind(this, v));
        onClickAction();
        setUp(v);
        return v;
    }

    @Override
    protected void setUp(View view) {
        setTitleMessageBackArrow(baseActivity.getString(R.string.app_name));
        setBackArrow(R.drawable.ic_arrow_back_white_24px);
        // The fragment is its own TextWatcher, which drives focus, the keyboard and the line
        // color.
        scratchCode.addTextChangedListener(this);
        qrCodeView(view);

        // Fixes are delivered back to this fragment's updateLocation.
        locationUpdater = new LocationUpdater(baseActivity, this);
    }

    private void turnOnLocation() {
        // The result is not reported back here, but onResume runs again when the user returns and
        // checks the location state again.
        baseActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }


    private void openPopUp(String message) {
        // Only the TURN ON button has a handler, which opens the location settings; NO THANKS has
        // none.
        Utils.onAlertDialog(baseActivity, "Use Location service?", Utils.getStringBlank(message), "NO THANKS",
                "TURN ON", (dialog, which) -> turnOnLocation(), null, false);
    }


    /**
     * Looks the reader up again by id, registers this fragment as the decode listener, enables
     * decoding and the torch, sets the camera and starts it; does nothing when the view or the
     * reader is missing.
     */
    private void qrCodeView(View v) {
        if (v != null) {
            qrCodeReaderView = v.findViewById(R.id.qrdecoderview);
            if (qrCodeReaderView != null) {
                qrCodeReaderView.setOnQRCodeReadListener(this);

                // Use this function to enable/disable decoding
                qrCodeReaderView.setQRDecodingEnabled(true);

                // Use this function to enable/disable Torch
                qrCodeReaderView.setTorchEnabled(true);

                // Use this function to set front camera preview
                qrCodeReaderView.setFrontCamera();

                // Use this function to set back camera preview
                qrCodeReaderView.setBackCamera();
                qrCodeReaderView.forceAutoFocus();
                qrCodeReaderView.startCamera();
                qrCodeReaderView.onDetachedFromWindow();
            }
        }
    }

    /**
     * Empty text or a null points array is ignored, and points are drawn on the overlay when there
     * are any. Any exception, including the one from requireNonNull when the overlay was not
     * bound, is printed and swallowed.
     */
    @Override
    public void onQRCodeRead(String text, PointF[] points) {

        try {
            if (points != null && !TextUtils.isEmpty(text)) {
                if (points.length > 0) {
                    Objects.requireNonNull(points_overlay_view).setPoints(points);
                }
                qrCodeMatch(text);
            }
        } catch (Exception e) {
            //noinspection CallToPrintStackTrace
            e.printStackTrace();
        }
    }

    /**
     * Accepts any text that contains ORG- anywhere, so X-ORG-12 passes and ORG12 fails; a failing
     * code shows the invalid-QR error.
     */
    private void qrCodeMatch(String qrcode) {

        if (qrcode.contains("ORG-")) {
            onNextActivity(qrcode);
            Log.d("QrCode", qrcode);
        } else {
            onError(baseActivity.getResources().getString(R.string.err_invalid_qr));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler overrides only onGranted, so on denial no fix is requested and lat and lng
        // keep their earlier values. The popup appears only when location is turned off.
        Permissions.check(baseActivity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                locationUpdater.getLocation();
                if (!locationUpdater.isLocationEnabled()) {
                    openPopUp(baseActivity.getResources().getString(R.string.gps_popup));
                }
            }
        });
        // Re-arms scanning after a return from MyAccount; the camera is restarted because onPause
        // stopped it.
        check = false;
        if (qrCodeReaderView != null) {
            qrCodeReaderView.startCamera();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Guarded by check, so this runs once per resume: it stops the camera, then starts MyAccount
     * with the product-details tag and a bundle holding the QR code, lat and lng.
     */
    private void onNextActivity(String qrCode) {

        if (!check) {
            check = true;
            if (qrCodeReaderView != null) {
                qrCodeReaderView.stopCamera();
            }
            Intent intent = new Intent(baseActivity, MyAccount.class);
            intent.putExtra("TAG", Command.Companion.getPRODUCT_DETAILS());
            Bundle b = new Bundle();
            b.putString(Constant.INSTANCE.getQR_CODE(), qrCode);
            b.putString(Constant.INSTANCE.getLAT(), lat);
            b.putString(Constant.INSTANCE.getLNG(), lng);
            intent.putExtras(b);
            startActivity(intent);
            Log.d("Scan qr code", "comer");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera and GPS are released each time the fragment leaves the foreground.
        if (qrCodeReaderView != null) {
            qrCodeReaderView.stopCamera();
        }
        // onResume asks for a fix again.
        if (locationUpdater != null) {
            locationUpdater.stopGpsService();
        }
    }

    /**
     * Returns an empty string when the view is unbound or has no text, so callers never get null.
     */
    private String getScratchCode() {
        String code = "";
        if (scratchCode != null && scratchCode.getText() != null) {
            code = scratchCode.getText().toString();
        }
        return code;
    }

    private void setScratchCode(String text) {
        if (scratchCode != null) {
            scratchCode.setText(text);
        }
    }

    @Override
    public void onShowProgressBar() {
        super.onShowProgressBar();
        onShowLoading("Please wiat......");
    }

    /**
     * Bound to llNext by the view binding. After validation it opens MyAccount with the
     * product-verify tag, the coordinates and the code, then clears the field.
     */
    @OnClick(R.id.llNext)
    void onNext() {
        String code = getScratchCode();
        if (validate(code)) {
            Intent intent = new Intent(baseActivity, MyAccount.class);
            intent.putExtra("TAG", Command.Companion.getPRODUCT_VERIFY());
            Bundle bundle = new Bundle();
            bundle.putString(Constant.INSTANCE.getLAT(), lat);
            bundle.putString(Constant.INSTANCE.getLNG(), lng);
            bundle.putString(Constant.INSTANCE.getSCRATCH_CODE(), getScratchCode());
            startActivity(intent.putExtras(bundle));
            setScratchCode("");
        }
    }


    /**
     * Only an empty code is rejected; length and characters are not checked here.
     */
    private boolean validate(String scratchCode) {

        if (TextUtils.isEmpty(scratchCode)) {
            onError(baseActivity.getResources().getString(R.string.err_scratch_code));
            return false;
        }
        return true;
    }


    /**
     * Runs before every edit, including the clearing setText in onNext, and each time it moves
     * focus to the PIN field and shows the keyboard.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        scratchCode.requestFocus();
        Utils.showSoftKeyboard(scratchCode, baseActivity);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        scratchCode.setLineColor(getResources().getColor(R.color.white));
        // The keyboard is hidden only when the length is exactly six, as when the sixth character
        // is typed.
        if (s.length() == 6) {
            onHideKeyboard();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * A null location is ignored and the previous values stay. A non-null fix is stored as
     * strings, so a latitude of 28.61 becomes "28.61", and GPS is then stopped.
     */
    @Override
    public void updateLocation(Location location) {
        if (location != null) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
            if (locationUpdater != null) {
                locationUpdater.stopGpsService();
            }
        }
    }
}
