package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;


import java.util.Collections;
import java.util.Set;

/**
 * Glide looks this class up by name when it initialises and takes its request-manager factory,
 * which builds the app's {@link com.dalnerex.original.application.GlideRequests}. Glide creates it
 * through the (Context) constructor.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    /**
     * No manifest-declared modules are excluded.
     */
    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
