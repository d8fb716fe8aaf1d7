/*
 * Builds Retrofit 1 RestAdapters for the identify, data-collector and configuration endpoints, and
 * hides each generated interface behind the SDK's own service interface. Every create method
 * starts from createBaseBuilder, which sets the log level, the default headers from the user agent
 * and two fresh single-thread executors, then sets the endpoint and builds. The wrappers forward
 * each call. identify rethrows any exception as SDKException, and the asynchronous postEvent
 * adapts results through Retrofit1Callback into SDKResponse and SDKError objects. The services
 * share no state, and each adapter owns its own executors.
 */
package com.oblera.spt.tracking.sdk.rest.service.retrofit1;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.oblera.spt.tracking.sdk.SDKException;
import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.models.UserAgent;
import com.oblera.spt.tracking.sdk.rest.models.IdentifyData;
import com.oblera.spt.tracking.sdk.rest.models.IdentifyResponse;
import com.oblera.spt.tracking.sdk.rest.service.CISService;
import com.oblera.spt.tracking.sdk.rest.service.ConfigurationRestService;
import com.oblera.spt.tracking.sdk.rest.service.DataCollectorService;
import com.oblera.spt.tracking.sdk.rest.service.SDKCallback;
import com.oblera.spt.tracking.sdk.rest.service.SDKError;
import com.oblera.spt.tracking.sdk.rest.service.SDKResponse;
import com.oblera.spt.tracking.sdk.rest.service.ServiceFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Retrofit1ServiceFactory implements ServiceFactory {

    /**
     * This runs once for each created service, so each RestAdapter gets its own HTTP and callback
     * executors. The log level is read here, so a later change to debug mode does not affect
     * adapters already built.
     */
    private RestAdapter.Builder createBaseBuilder(UserAgent userAgent) {
        return new RestAdapter.Builder()
                .setLogLevel(getRetrofitLogLevel())
                .setExecutors(createRetrofitDefaultAndroidHttpExecutor(), createCallbackExecutor())
                .setRequestInterceptor(new Retrofit1DefaultHeadersInterceptor(userAgent.toString()));
    }

    @NonNull
    private ExecutorService createCallbackExecutor() {
        // A single named thread runs all callbacks of one adapter, so asynchronous results arrive
        // off the calling thread, one at a time, in the order they are handed over.
        return Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "DataCollectorRetrofitCallback");
            }
        });
    }

    private ExecutorService createRetrofitDefaultAndroidHttpExecutor() {
        // With only one thread, the adapter's requests run one after another, and a slow request
        // delays every queued one.
        final ExecutorService delegate = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(final Runnable r) {
                return new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 10 is Process.THREAD_PRIORITY_BACKGROUND
                        android.os.Process.setThreadPriority(10);
                        // The priority is set inside the worker before r runs, because
                        // setThreadPriority acts on the calling thread. The pool thread then keeps
                        // that priority for every task it later takes.
                        r.run();
                    }
                }, "Retrofit-Idle");
            }
        });

        return delegate;

    }

    /**
     * FULL logs the headers and bodies of each request and response, and NONE logs nothing.
     */
    public static RestAdapter.LogLevel getRetrofitLogLevel() {
        return SPTLog.isDebugMode() ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE;
    }

    @Override
    public CISService createCisService(String uri, UserAgent userAgent) {
        RestAdapter restAdapter = createBaseBuilder(userAgent).setEndpoint(uri).build();
        Retrofit1CISService service = restAdapter.create(Retrofit1CISService.class);
        return new CISServiceInterfaceWrapper(service);
    }

    static class CISServiceInterfaceWrapper implements CISService {
        private Retrofit1CISService service;

        public CISServiceInterfaceWrapper(Retrofit1CISService service) {
            this.service = service;
        }

        @Override
        public IdentifyResponse identify(IdentifyData data) throws SDKException {
            // Retrofit 1 reports HTTP and network failures as the unchecked RetrofitError.
            // Catching Exception turns these, and any other runtime failure, into the checked
            // SDKException that the CISService signature declares.
            try {
                return service.identify(data);
            } catch (Exception e) {
                throw new SDKException(e);
            }
        }
    }

    @Override
    public DataCollectorService createDataCollectorService(String endPoint, UserAgent userAgent) {
        RestAdapter restAdapter = createBaseBuilder(userAgent).setEndpoint(endPoint).build();
        Retrofit1DataCollectorService service = restAdapter.create(Retrofit1DataCollectorService.class);
        return new DataCollectorServiceInterfaceWrapper(service);
    }

    @Override
    public ConfigurationRestService createConfigurationRestService(String endPoint, UserAgent userAgent) {
        RestAdapter restAdapter = createBaseBuilder(userAgent).setEndpoint(endPoint).build();
        Retrofit1ConfigurationRestService service = restAdapter.create(Retrofit1ConfigurationRestService.class);
        return new ConfigurationRestServiceInterfaceWrapper(service);
    }

    private static class ConfigurationRestServiceInterfaceWrapper implements ConfigurationRestService {
        private Retrofit1ConfigurationRestService service;

        public ConfigurationRestServiceInterfaceWrapper(Retrofit1ConfigurationRestService service) {
            this.service = service;
        }

        @Override
        public JsonObject configuration() {
            // There is no catch here, so a RetrofitError from a failed request reaches the caller
            // unchanged.
            return service.configuration();
        }
    }

    private static class DataCollectorServiceInterfaceWrapper implements DataCollectorService<JsonObject> {
        private Retrofit1DataCollectorService service;

        public DataCollectorServiceInterfaceWrapper(Retrofit1DataCollectorService service) {
            this.service = service;
        }

        @Override
        public JsonObject postEvent(String jsonTracking) {
            // Blocks the calling thread until the reply has been parsed into a JsonObject;
            // failures surface as RetrofitError.
            return service.postEvent(new Retrofit1TypedJsonString(jsonTracking));
        }

        @Override
        public void postEvent(String jsonTracking, SDKCallback<JsonObject> callback) {
            // Returns at once. The result arrives later on this adapter's callback thread, through
            // Retrofit1Callback.
            service.postEvent(new Retrofit1TypedJsonString(jsonTracking), new Retrofit1Callback(callback));
        }
    }

    private static class Retrofit1Callback implements Callback<JsonObject> {
        private SDKCallback<JsonObject> callback;

        public Retrofit1Callback(SDKCallback<JsonObject> callback) {
            this.callback = callback;
        }

        @Override
        public void failure(RetrofitError error) {
            // Every RetrofitError, whether HTTP or network, goes to failure. The SDKError keeps
            // the error and reads its message and response only when asked.
            callback.failure(new Retrofit1SDKError(error));
        }

        @Override
        public void success(JsonObject jsonObject, Response response) {
            // Inside Retrofit1Callback this name refers to the nested class below, not to the
            // top-level class of the same name. The nested class reads the status with no null
            // check.
            callback.success(jsonObject, new Retrofit1SDKResponse(response));
        }

        private static class Retrofit1SDKResponse extends SDKResponse {
            private Response response;

            public Retrofit1SDKResponse(Response response) {
                this.response = response;
            }

            @Override
            public int getStatus() {
                return response.getStatus();
            }
        }
    }

    private static class Retrofit1SDKError extends SDKError {
        private RetrofitError error;

        public Retrofit1SDKError(RetrofitError error) {
            this.error = error;
        }

        @Override
        public String getMessage() {
            return error.getMessage();
        }

        @Override
        public SDKResponse getResponse() {
            // This uses the top-level Retrofit1SDKResponse, so an error that carries no HTTP
            // response, such as a network failure, reports status -1 instead of failing on null.
            return new Retrofit1SDKResponse(error.getResponse());
        }
    }

    private static class Retrofit1SDKResponse extends SDKResponse {
        private Response response;

        public Retrofit1SDKResponse(Response response) {
            this.response = response;
        }

        @Override
        public int getStatus() {
            // Returns -1, a value no HTTP status can take, when there is no response.
            return response != null ? response.getStatus() : -1;
        }
    }
}
