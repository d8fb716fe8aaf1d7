/*
 * Rebuilds each request so that it leaves with the User-Agent string given at construction.
 */
package com.oblera.pulse.tracker.internal.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the SDK's User-Agent to each request. */
class DefaultHeadersInterceptor implements Interceptor {

    @NonNull
    private final String userAgent;

    DefaultHeadersInterceptor(@NonNull String userAgent) {
        this.userAgent = userAgent;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // header replaces any User-Agent already on the request rather than adding a second one.
        Request request = chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build();
        return chain.proceed(request);
    }
}
