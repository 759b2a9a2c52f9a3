// A plain stand-in for the unserved Fabric crash-report service library: it keeps the app's call
// site and does nothing, so no crash reports are sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    /**
     * Would start the given kits (here Crashlytics); the stand-in starts nothing.
     */
    public static void with(Context context, Object... kits) {
    }
}
