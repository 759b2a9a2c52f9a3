package com.dalnerex.original.utils;

import android.app.ProgressDialog;
import android.content.Context;

public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Shows a spinning progress dialog with message and returns it, so the caller can cancel it.
     */
    public static ProgressDialog showLoadingDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.show();
        return progressDialog;
    }
}
