package com.dalnerex.original.application;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point that hands out {@link GlideRequests} instead of plain request managers. The cast
 * holds because com.bumptech.glide.GeneratedAppGlideModuleImpl makes Glide build every request
 * manager as a GlideRequests.
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
