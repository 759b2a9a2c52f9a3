/*
 * Home screen that moves to the QR scanning fragment when the swipe-up image is touched, or when
 * onNextActivity gets the SCAN_QR_CODE request. Each resume refreshes the navigation menu, asks
 * for location and camera permission, and collapses the bottom sheet if a behavior has been set.
 * onCreateView reuses an existing view, and onViewCreated binds views before setUp attaches the
 * touch listener.
 */
package com.dalnerex.original.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dalnerex.original.R;
import com.dalnerex.original.ui.base.BaseFragment;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

public class HomeFragment extends BaseFragment  {

    private static final String TAG = HomeFragment.class.getSimpleName();
     private static final int SCAN_QR_CODE = 0;
    @BindView(R.id.ivSwipUp)
    ImageView ivSwipeUp;
    @BindView(R.id.ivLabel)
    ImageView ivLabel;
    @BindView(R.id.rlRootView)
    RelativeLayout rlRootView;
    private BottomSheetBehavior bottomSheetBehavior;


    public HomeFragment() {

    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Returns the view the fragment already has; only when there is none does it inflate the home
     * layout unattached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        if (getView() != null)
            v = getView();
        else
            v = inflater.inflate(R.layout.fragment_home, container, false);
         return v;
    }

    /**
     * Multiplies dp by densityDpi divided by 160 in integer arithmetic. For example, at 480 dpi
     * the factor is 3, so 10 dp becomes 30.
     */
    private static int convertDpToPixel(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
    }

    @Override
    protected void setUp(View view) {
        setTitleMessageNavigation(baseActivity.getResources().getString(R.string.app_name));
        // replaceFragment runs for any touch event this listener receives, and returning false
        // leaves the event unconsumed.
        ivSwipeUp.setOnTouchListener((view1, motionEvent) -> {
            replaceFragment(ScanQrCodeFragment.newInstance(), null, true);
            return false;
        });

    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        setUpNavMenu();

        // The permission check repeats on every resume; onGranted is empty, so this screen takes
        // no action when permission is granted.
        Permissions.check(getContext(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA},
                null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                    }
                });

        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Only SCAN_QR_CODE (0) is handled; any other request code is ignored.
     */
    @Override
    public void onNextActivity(int requestCode) {
        switch (requestCode) {
            case SCAN_QR_CODE:
                replaceFragment(ScanQrCodeFragment.newInstance(), null, true);

                break;
        }
    }

}
