/*
 * Adds default request headers for the Retrofit 2 client. Each intercepted request is rebuilt with
 * the header pairs Content-Type and Accept set to application/json and User-Agent set to
 * userAgent.toString(), then passed on down the chain.
 */
package com.oblera.spt.tracking.sdk.rest.service.retrofit2;

import android.support.annotation.NonNull;

import com.oblera.spt.tracking.sdk.models.UserAgent;

import d.r;
import d.y;

import java.io.IOException;

public class Retrofit2DefaultHeadersInterceptor implements r {

    private final UserAgent userAgent;

    public Retrofit2DefaultHeadersInterceptor(@NonNull UserAgent userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public y intercept(r.a_2 chain) throws IOException {

        return chain.a(chain.a()
                .e()
                .b("Content-Type", "application/json")
                .b("Accept", "application/json")
                .b("User-Agent", userAgent.toString())
                .a());
    }
}
