// A plain stand-in for the unserved Google Tag Manager service library: one TagManager per
// process that loads no container and sends nothing.
package com.google.android.gms.tagmanager;

import android.content.Context;

public class TagManager {

    private static TagManager instance;

    private TagManager() {
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }
}
