// A plain stand-in for the unserved nabinbhandari "permissions" helper library: the callback that
// Permissions.check reports to.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {

    /**
     * Called once every permission asked for is granted.
     */
    public abstract void onGranted();

    /**
     * Called when at least one permission stays denied; deniedPermissions lists them. Does nothing
     * unless overridden.
     */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
