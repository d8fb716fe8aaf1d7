/*
 * Sets up the shared REST builder for messaging. It targets the given base URL, registers the
 * messaging request interceptor and supplies an OkHttp client.
 */
package com.oblera.domain.messaging.repositories.source;

import com.oblera.domain.messaging.base.api.RestBuilder;
import com.oblera.domain.messaging.base.api.interceptors.RequestInterceptor;
import com.oblera.domain.messaging.repositories.source.interceptor.MessagingRequestInterceptor;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public class MessagingRestBuilder extends RestBuilder {

  @Override
  protected OkHttpClient provideOkHttpClient() {
    // A default-configured client: no timeouts or other options are set here.
    return new OkHttpClient.Builder().build();
  }

  public MessagingRestBuilder(@NotNull String url, @NotNull MessagingRequestInterceptor requestInterceptor) {
    super(url);
    Intrinsics.checkParameterIsNotNull(url, "url");
    Intrinsics.checkParameterIsNotNull(requestInterceptor, "requestInterceptor");
    // Runs after super(url), so the interceptor is added to an already initialised builder.
    super.addRequestInterceptor((RequestInterceptor)requestInterceptor);
  }
}
