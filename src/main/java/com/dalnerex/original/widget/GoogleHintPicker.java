/*
 * Wraps the Google credentials hint picker so a screen can let the user pick a phone number or
 * e-mail address stored on the device. The constructor builds one HintRequest builder and a
 * GoogleApiClient tied to the activity. Each showHint call reconfigures that shared builder, gets
 * a picker PendingIntent and passes its IntentSender to the callback, which the host launches for
 * a result. The callback is the only path out, and the host must match the result by request code.
 */
package com.dalnerex.original.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Shows the Google hint picker for a phone number or an e-mail address.
 * <p>
 * required param Context, callback
 * call method : showHint<br>
 *
 * @see InterfaceCallResult
 */

public class GoogleHintPicker implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created once in the constructor and reused by every showHint call, so identifier flags left
     * by one call carry into the next unless reset.
     */
    private HintRequest.Builder hintRequestBuilder;
    private InterfaceCallResult callBack;
    private GoogleApiClient mGoogleApiClient;

    /**
     * The context must be a FragmentActivity; getClient casts it, so any other context throws
     * ClassCastException here.
     */
    public GoogleHintPicker(Context mContext, InterfaceCallResult callBack) {
        this.callBack = callBack;
        hintRequestBuilder = requestHint();
        mGoogleApiClient = getClient(mContext);
    }

    private GoogleApiClient getClient(Context mContext) {
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .enableAutoManage((FragmentActivity) mContext, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        return mGoogleApiClient;
    }


    /**
     * The connection callbacks are registered but do nothing, and showHint does not wait for them.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Starts the hint picker for a phone number (request code 1000) or an e-mail address (request code 1001).
     */
    public void showHint(boolean isRequest) {

        if (isRequest == true) {
            // The builder is shared across calls, so e-mail support set by an e-mail request is
            // turned off again here.
            HintRequest hintRequestPhoneNumber = hintRequestBuilder
                    .setPhoneNumberIdentifierSupported(true)
                    .setEmailAddressIdentifierSupported(false)
                    .build();

            PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                    mGoogleApiClient, hintRequestPhoneNumber);

            // Request code 1000 marks a phone pick; the fill-in intent, flags and extras are left
            // null or zero.
            callBack.startSendingNumber(intent.getIntentSender(), 1000, null, 0, 0, 0);
        } else {

            HintRequest hintRequestEmail = hintRequestBuilder
                    .setEmailAddressIdentifierSupported(true)
                    .setPhoneNumberIdentifierSupported(false)
                    .build();

            PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                    mGoogleApiClient, hintRequestEmail);

            callBack.startSendingNumber(intent.getIntentSender(), 1001, null, 0, 0, 0);
        }

    }

    /**
     * Returns a {@link HintRequest} builder.
     */
    private HintRequest.Builder requestHint() {

        HintRequest.Builder hintRequest;
        hintRequest = new HintRequest.Builder()
                .setHintPickerConfig(new CredentialPickerConfig.Builder()
                        .setShowCancelButton(true)
                        .build());
        return hintRequest;
    }

    /**
     * Interface call back
     */
    public interface InterfaceCallResult {

        /**
         * Implemented by the host. Its parameters mirror Activity.startIntentSenderForResult, so
         * they can be forwarded unchanged and the result returns with the same request code.
         */
        void startSendingNumber(IntentSender intent, int requestCode, Intent fillInIntent,
                                int flagsMask, int flagsValues, int extraFlags);
    }

}
