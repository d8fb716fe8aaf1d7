/*
 * Contract for an HTTP client that reports results through Kotlin callbacks and does not return
 * them. Each request method takes a URL, headers, a request id, a failure callback given an
 * Exception and a success callback given a String.
 */
package com.fenlelia.trust.common.core.http;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface HttpTransport {
    boolean isUrlSupported(@NotNull String requestId);

    /**
     * Only this method carries a body string and a content type.
     */
    void sendPostRequest(@NotNull URL url, @NotNull String data, @NotNull String contentType, Map<String, String> headers, @NotNull String requestId, @NotNull Function1<? super Exception, Unit> onFailure, @NotNull Function1<? super String, Unit> onSuccess);

    void sendRequest(@NotNull URL url, Map<String, String> headers, @NotNull String requestId, @NotNull Function1<? super Exception, Unit> onFailure, @NotNull Function1<? super String, Unit> onSuccess);

    /**
     * Differs from sendRequest only in declaring a HashMap for the headers.
     */
    void sendRequestWithHeaders(@NotNull URL url, HashMap<String, String> headers, @NotNull String requestId, @NotNull Function1<? super Exception, Unit> onFailure, @NotNull Function1<? super String, Unit> onSuccess);
}
