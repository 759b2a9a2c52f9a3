package com.dalnerex.original.application;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link RequestOptions} type that GlideRequests keeps as its default options.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Overridden to return the same type
     */
    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // The base method returns this, so the cast only narrows the declared type.
        return (GlideOptions) super.apply(options);
    }
}
