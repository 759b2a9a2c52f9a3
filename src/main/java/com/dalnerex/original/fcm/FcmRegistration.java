package com.dalnerex.original.fcm;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Gives the device's FCM registration token.
 */
public class FcmRegistration {

    public FcmRegistration(Context context) {
    }

    /**
     * The current FCM token; null while Firebase has none yet, or when Firebase is not set up in
     * this process (no default FirebaseApp).
     */
    public String getRegistrationId(Context context) {
        try {
            return FirebaseInstanceId.getInstance().getToken();
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
