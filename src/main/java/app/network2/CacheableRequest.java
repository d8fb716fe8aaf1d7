/*
 * Describes a request as NetworkRequestManager uses it: a cached result checked first, method,
 * URL, params and body to build the HTTP call, parseResponse for the reply, cacheResult after
 * success, getPriority as retry count, getExpiryTime as retry delay, and reportError on each
 * retry.
 */
package app.network2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.CookieJar;

import org.jetbrains.annotations.NotNull;

public interface CacheableRequest<T> {
    @NotNull
    Class<T> getResultType();

    @NotNull
    String getRequestMethod();

    String getRequestUrl();

    @NotNull
    String getRequestBody();

    Map<String, List<Object>> getRequestParams();

    T getCachedResult() throws IOException;

    int getPriority();

    long getExpiryTime();

    void cacheResult(T result);

    String getCacheKey();

    long getCacheDuration();

    T parseResponse(@NotNull ResponseWrapper responseWrapper) throws IOException;

    void reportError(int errorCode);

    void onStart();

    void setCookieJar(@NotNull CookieJar cookieJar);

    void onCreate();
}
