// A plain stand-in for the unserved nabinbhandari "permissions" helper library: checks runtime
// permissions, asks for the missing ones through a headless fragment and reports to the handler.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class Permissions {

    private static final String FRAGMENT_TAG = "permissions_request";

    private Permissions() {
    }

    /**
     * Calls handler.onGranted at once when every permission is already granted. Otherwise asks
     * for the missing ones from context, which must be a FragmentActivity to ask, and calls
     * onGranted once all are granted, else onDenied with those still denied. The app passes null
     * for rationale and options, and this stand-in uses neither.
     */
    public static void check(Context context, String[] permissions, String rationale, Object options,
                             PermissionHandler handler) {
        ArrayList<String> missing = missingPermissions(context, permissions);
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            handler.onDenied(context, missing);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.handler = handler;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    private static ArrayList<String> missingPermissions(Context context, String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                    && !missing.contains(permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * Invisible fragment that makes one permission request and removes itself when the answer
     * comes. It is retained so the request survives a configuration change.
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 1;

        String[] permissions;
        PermissionHandler handler;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (handler == null) {
                // Recreated by the system without its request (the process was restarted).
                remove();
                return;
            }
            setRetainInstance(true);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Context context = requireContext();
            ArrayList<String> denied = missingPermissions(context, permissions);
            PermissionHandler answer = handler;
            remove();
            if (denied.isEmpty()) {
                answer.onGranted();
            } else {
                answer.onDenied(context, denied);
            }
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
