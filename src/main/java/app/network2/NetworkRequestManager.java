/*
 * Runs CacheableRequest objects through RoboSpice and OkHttp. executeRequest builds a
 * NetworkRequest2 on the main thread, cancels any earlier submission of an equal request, wraps
 * the new one in a CachedSpiceRequest keyed by the request's cache key, and records it in
 * pendingRequests under lock until its success or failure callback removes it. When RoboSpice runs
 * it, loadDataFromNetwork returns the request's own cached result or builds a GET or POST call,
 * executes it through Firebase performance tracing and hands the reply to parseResponse.
 * Retry-policy queries into the CacheableRequest are marshalled to the main thread through
 * runOnMainThread.
 */
package app.network2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import app.solranor.model.JsonModelContract;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.retry.RetryPolicy;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.octo.android.robospice.exception.NetworkException;
import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class NetworkRequestManager {
    /**
     * Posts work to the main thread, for runOnMainThread and for reporting build failures.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards pendingRequests, both in executeRequest and in the RoboSpice callbacks.
     */
    private final Object lock = new Object();
    /**
     * Maps each submitted request to its live SpiceRequest so a resubmission can cancel the old
     * one; keys compare by the request's equals and hashCode.
     */
    private final HashMap<CacheableRequest<?>, SpiceRequest<?>> pendingRequests = new HashMap<>();
    private final Context context;
    private final Gson gson;
    private final com.octo.android.robospice.SpiceManager spiceManager;
    private final OkHttpClient okHttpClient;

    public NetworkRequestManager(Context context, Gson gson,
                                 com.octo.android.robospice.SpiceManager spiceManager, OkHttpClient okHttpClient) {
        this.context = context;
        this.gson = gson;
        this.spiceManager = spiceManager;
        this.okHttpClient = okHttpClient;
    }

    /**
     * These static accessors let the anonymous listener and NetworkRequest2 reach private state.
     */
    static OkHttpClient getOkHttpClient(NetworkRequestManager provider) {
        return provider.okHttpClient;
    }

    static HashMap getPendingRequests(NetworkRequestManager provider) {
        return provider.pendingRequests;
    }

    static Gson getGson(NetworkRequestManager provider) {
        return provider.gson;
    }

    static Object getLock(NetworkRequestManager provider) {
        return provider.lock;
    }

    /**
     * Exposes runOnMainThread to the retry policy of NetworkRequest2.
     */
    static Object callSafely(NetworkRequestManager provider, NetworkRequestManager.ResultCallable callable) throws RequestException {
        return provider.runOnMainThread(callable);
    }

    /**
     * Checks run in order: NoNetworkException gives 1, a NetworkException or UnknownHostException
     * cause gives 2, any other IOException cause gives 3, a JsonIOException cause gives 4,
     * otherwise the exception itself being a NetworkException gives 2, and anything else 0.
     * UnknownHostException is itself an IOException, so it must be tested before the IOException
     * branch to map to 2. Example: a SpiceException caused by a SocketTimeoutException yields 3; a
     * null cause falls through to 2 or 0.
     */
    static int toErrorCode(SpiceException exception) {
        if (exception instanceof NoNetworkException) {
            return 1;
        } else {
            Throwable cause = exception.getCause();
            if (!(cause instanceof NetworkException)
                    && !(cause instanceof UnknownHostException)) {
                if (cause instanceof IOException) {
                    return 3;
                } else {
                    return cause instanceof JsonIOException ? 4
                            : exception instanceof NetworkException ? 2 : 0;
                }
            } else {
                return 2;
            }
        }
    }

    /**
     * Called from executeRequest while lock is already held; Java monitors are reentrant, so
     * taking it again here does not block.
     */
    private void cancelRequest(CacheableRequest<?> request) {
        synchronized (this.lock) {
            SpiceRequest<?> networkRequest = pendingRequests.remove(request);
            if (networkRequest != null) {
                try {
                    // Errors from cancelling, through the manager or on the request itself, are
                    // swallowed so a failed cancel does not stop the new submission.
                    spiceManager.cancel(networkRequest);
                } catch (Exception e) {
                }
                try {
                    networkRequest.cancel();
                    networkRequest.cancel();
                } catch (Exception e) {
                }
            }
        }
    }

    // Runs the callable on the main thread and blocks the calling thread until it has finished.
    private <RESULT> RESULT runOnMainThread(ResultCallable<RESULT> callable) throws RequestException {
        // On the main thread the callable runs directly; posting and waiting would deadlock,
        // because the latch could only be released by the very thread blocked on it. On this path
        // a RuntimeException from the callable propagates unwrapped.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return callable.call();
        } else {
            // One-element lists filled by CallRunnable carry the result or the error back from the
            // main thread.
            ArrayList errors = new ArrayList<>(1);
            ArrayList results = new ArrayList<>(1);
            CountDownLatch latch = new CountDownLatch(1);
            mainHandler.post(new CallRunnable(results, callable, errors, latch));
            try {
                latch.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag before turning the interruption into a
                // RequestException.
                Thread.currentThread().interrupt();
                throw new RequestException(e);
            }

            // An error wins over a result; a RequestException is rethrown unchanged and any other
            // Throwable is wrapped.
            if (!errors.isEmpty()) {
                Throwable error = (Throwable) errors.get(0);
                if (error instanceof RequestException) {
                    throw (RequestException) error;
                } else {
                    throw new RequestException(error);
                }
            } else {
                // The result may be null, as ErrorReportTask returns null.
                return (RESULT) results.get(0);
            }
        }
    }

    /**
     * The request is built before lock is taken. The rest of the submission runs under lock, so
     * submissions of the same request are serialized.
     */
    public final <T> void executeRequest(CacheableRequest<T> request, RequestListener<T> listener) {
        SpiceRequest<T> networkRequest;
        try {
            // NetworkRequest2's constructor calls request.onStart(), so building it on the main
            // thread also runs that callback there.
            networkRequest = runOnMainThread(() -> new NetworkRequest2<>(request));
        } catch (RequestException e) {
            // A failure here carries a RequestException as cause, so toErrorCode yields 0, and the
            // listener is told on the main thread without the request ever reaching RoboSpice.
            mainHandler.post(() -> listener.onFailure(toErrorCode(new SpiceException(e))));
            return;
        }
        // Holding lock from the cancel through the put means a callback arriving on another thread
        // waits until the entry exists, so its remove cannot run before the put.
        synchronized (lock) {
                // Cancels and forgets any earlier submission of an equal request, so only the
                // newest one stays pending.
                cancelRequest(request);

                // 0 and -1 have swapped meanings for the cached request
                long cacheDuration = request.getCacheDuration();
                // Example: getCacheDuration() 0 becomes -1, -1 becomes 0, and 60000 passes through
                // unchanged.
                if (cacheDuration == 0L) {
                    cacheDuration = -1L;
                } else if (cacheDuration == -1L) {
                    cacheDuration = 0L;
                }

                com.octo.android.robospice.request.listener.RequestListener<T> spiceListener = new com.octo.android.robospice.request.listener.RequestListener<T>() {
                    @Override
                    public final void onRequestSuccess(T result) {
                        // The entry is removed before the listener runs, so a listener that
                        // resubmits the same request keeps its new entry.
                        synchronized (NetworkRequestManager.getLock(NetworkRequestManager.this)) {
                            NetworkRequestManager.getPendingRequests(NetworkRequestManager.this).remove(request);
                        }
                        listener.onSuccess(result);
                        // cacheResult runs after onSuccess, so the listener sees the result first,
                        // and an exception thrown by onSuccess skips caching.
                        request.cacheResult(result);
                    }

                    @Override
                    public final void onRequestFailure(SpiceException exception) {
                        synchronized (NetworkRequestManager.getLock(NetworkRequestManager.this)) {
                            NetworkRequestManager.getPendingRequests(NetworkRequestManager.this).remove(request);
                        }
                        int errorCode = NetworkRequestManager.toErrorCode(exception);
                        listener.onFailure(errorCode);
                    }
                };

                com.octo.android.robospice.SpiceManager spiceManager = this.spiceManager;
                String cacheKey = request.getCacheKey();

                // The cache key and adjusted duration decide whether RoboSpice serves this from
                // its own cache.
                CachedSpiceRequest<T> cachedRequest = new CachedSpiceRequest<>(networkRequest, cacheKey, cacheDuration);
                spiceManager.execute(cachedRequest, spiceListener);

                // Reached only when every step above succeeded. A request that could not be built
                // has already failed to its listener, before the lock.
                pendingRequests.put(request, networkRequest);
        }
    }

    /**
     * Starts the manager only if it is not running, so repeated calls do not restart it.
     */
    public final void startSpice() {
        com.octo.android.robospice.SpiceManager spiceManager = this.spiceManager;
        if (!spiceManager.isStarted()) {
            spiceManager.start(context);
        }
    }

    /**
     * Asks the manager to stop only when it has been started.
     */
    public final void stopSpice() {
        com.octo.android.robospice.SpiceManager spiceManager = this.spiceManager;
        if (spiceManager.isStarted()) {
            spiceManager.shouldStop();
        }
    }

    /**
     * A SpiceRequest typed by request.getResultType() that does the actual HTTP work for one
     * CacheableRequest. Its retry policy reads its values from the CacheableRequest on each query.
     */
    private final class NetworkRequest2<RESULT> extends SpiceRequest<RESULT> {
        private final CacheableRequest<RESULT> request;

        NetworkRequest2(CacheableRequest<RESULT> request) {
            super(request.getResultType());
            this.request = request;
            request.onStart();
            RetryPolicy retryPolicy = new RetryPolicy() {
                @Override
                public final long getDelayBeforeRetry() {
                    long expiryTime;
                    try {
                        expiryTime = (Long) NetworkRequestManager.callSafely(NetworkRequestManager.this, request::getExpiryTime);
                    } catch (RequestException ignored) {
                        expiryTime = 0L;
                    }
                    return expiryTime;
                }

                @Override
                public final int getRetryCount() {
                    // Retry count comes from getPriority(), read on the main thread; it falls back
                    // to 0 if that call fails.
                    int priority;
                    try {
                        priority = (Integer) NetworkRequestManager.callSafely(NetworkRequestManager.this, request::getPriority);
                    } catch (RequestException ignored) {
                        priority = 0;
                    }
                    return priority;
                }

                @Override
                public final void retry(SpiceException exception) {
                    try {
                        NetworkRequestManager.callSafely(NetworkRequestManager.this, new ErrorReportTask(exception, request));
                    } catch (RequestException ignored) {
                    }

                }
            };
            this.setRetryPolicy(retryPolicy);
        }

        @Override
        public final RESULT loadDataFromNetwork() throws IOException {
            // Only a non-null cached result short-circuits the network.
            RESULT cachedResult = request.getCachedResult();
            if (cachedResult != null) {
                return cachedResult;
            } else {
                CacheableRequest cacheableRequest = request;
                OkHttpClient okHttpClient = NetworkRequestManager.getOkHttpClient(NetworkRequestManager.this);
                CookieJar cookieJar = okHttpClient.cookieJar();
                // The request is handed the client's CookieJar before the call is built.
                cacheableRequest.setCookieJar(cookieJar);
                String requestMethod = cacheableRequest.getRequestMethod();
                okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
                // HttpUrl.parse returns null for a URL it cannot parse, and the newBuilder() or
                // url(...) call below then throws.
                HttpUrl httpUrl = HttpUrl.parse(cacheableRequest.getRequestUrl());
                okhttp3.Request request;
                // The method comparison ignores case; only GET and POST are built, and anything
                // else, such as "PUT", throws IOException, which RoboSpice reports as a failure.
                if ("GET".equalsIgnoreCase(requestMethod)) {
                    Map params = cacheableRequest.getRequestParams();
                    if (params != null) {
                        HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();
                        Set<String> keys = params.keySet();
                        // Each value of a key becomes its own query parameter via toString(); for
                        // example key "q" with values "a" and "b" gives "?q=a&q=b". A null params
                        // map leaves the URL unchanged.
                        for (String key : keys) {
                            List value = (List) params.get(key);
                            for (Object o : value)
                                httpUrlBuilder.addQueryParameter(key, o.toString());
                        }
                        httpUrl = httpUrlBuilder.build();
                    }
                    request = builder.url(httpUrl).get().build();
                } else {
                    if (!"POST".equalsIgnoreCase(requestMethod)) {
                        throw new IOException();
                    }

                    RequestBody body;
                    String requestBody = cacheableRequest.getRequestBody();
                    // A non-null body string is sent form-urlencoded as is and the params are
                    // ignored; otherwise a multipart/form-data body is built from the params.
                    if (requestBody != null) {
                        MediaType parse = MediaType.parse("application/x-www-form-urlencoded");
                        body = RequestBody.create(parse, requestBody);
                    } else {
                        Map params = cacheableRequest.getRequestParams();
                        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                        bodyBuilder.setType(MultipartBody.FORM);
                        if (params != null) {
                            Set<Map.Entry> entries = params.entrySet();
                            for (Map.Entry entry : entries) {
                                String key = (String) entry.getKey();
                                List value = (List) entry.getValue();
                                for (Object o : value) {
                                    RequestBody part;
                                    Headers headers;
                                    // Model objects are serialized with Gson into an
                                    // application/json part with empty headers, so this part
                                    // carries no field name.
                                    if (o instanceof JsonModelContract) {
                                        MediaType parse = MediaType.parse("application/json");
                                        String json = getGson(NetworkRequestManager.this).toJson(o);
                                        headers = Headers.of(Collections.emptyMap());
                                        part = RequestBody.create(parse, json);
                                        bodyBuilder.addPart(headers, part);
                                    } else if (o instanceof File) {
                                        File file = (File) o;
                                        String name = file.getName();
                                        String uri = Uri.fromFile(file).toString();
                                        String extension = MimeTypeMap.getFileExtensionFromUrl(uri);
                                        String mimeType = null;
                                        if (extension != null) {
                                            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                                            mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
                                        }
                                        if (mimeType == null) {
                                            mimeType = "application/octet-stream";
                                        }
                                        MediaType parse1 = MediaType.parse(mimeType);
                                        part = RequestBody.create(parse1, file);
                                        bodyBuilder.addFormDataPart(key, name, part);
                                    } else {
                                        // Any other value is sent as a text/plain part, named by
                                        // the key in an explicit Content-Disposition header.
                                        headers = Headers.of(Collections.singletonMap("Content-Disposition", "form-data; name=\"" + key + "\""));
                                        MediaType parse1 = MediaType.parse("text/plain");
                                        part = RequestBody.create(parse1, o.toString());
                                        bodyBuilder.addPart(headers, part);
                                    }
                                }
                            }
                        }
                        // With no parts, because params are null or empty, OkHttp's build() throws
                        // IllegalStateException.
                        body = bodyBuilder.build();
                    }
                    request = builder.url(httpUrl).post(body).build();
                }
                // onCreate runs after the request is fully built and just before it is executed.
                cacheableRequest.onCreate();
                Call call = okHttpClient.newCall(request);
                // Executes synchronously on the current thread, with Firebase performance tracing
                // around the call.
                Response response = FirebasePerfOkHttpClient.execute(call);
                ResponseWrapper responseWrapper = new ResponseWrapper(response);
                return (RESULT) cacheableRequest.parseResponse(responseWrapper);
            }
        }
    }

    /**
     * Work returning a value that runOnMainThread can run on the main thread; lambdas and method
     * references implement it.
     */
    interface ResultCallable<RESULT> {
        RESULT call() throws RequestException;
    }

    /**
     * Wraps any Throwable raised by a main-thread callable, or an interruption while waiting for
     * it.
     */
    private static final class RequestException extends Exception {
        public RequestException(Throwable cause) {
            super(cause);
        }
    }
}
