package com.fenlelia.trust.common.core.http;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface HttpTransport {
    boolean isUrlSupported(@NotNull String str);

    /**
     * Outcomes arrive through callbacks, not a return value. One callback receives an Exception,
     * the other a String.
     */
    void sendPostRequest(@NotNull URL url, @NotNull String str, @NotNull String str2, Map<String, String> map, @NotNull String str3, @NotNull Function1<? super Exception, Unit> function1, @NotNull Function1<? super String, Unit> function12);

    void sendRequest(@NotNull URL url, Map<String, String> map, @NotNull String str, @NotNull Function1<? super Exception, Unit> function1, @NotNull Function1<? super String, Unit> function12);

    void sendRequestWithHeaders(@NotNull URL url, HashMap<String, String> hashMap, @NotNull String str, @NotNull Function1<? super Exception, Unit> function1, @NotNull Function1<? super String, Unit> function12);
}
