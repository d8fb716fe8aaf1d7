/*
 * Builds Retrofit 2 services for the identify, data-collector and configuration endpoints, and
 * hides each generated interface behind the SDK's own service interface. Each create method starts
 * from createBaseBuilderService, which adds the Gson converter, a fresh single-thread callback
 * executor and the client built by createOkHttpClient, then sets the base URL and builds. The
 * blocking wrappers return null for a non-successful status and also for an IOException, which
 * they log. The asynchronous postEvent goes through Retrofit2Callback, which turns non-2xx replies
 * and transport failures into SDKError objects.
 */
package com.oblera.spt.tracking.sdk.rest.service.retrofit2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.models.UserAgent;
import com.oblera.spt.tracking.sdk.rest.models.IdentifyData;
import com.oblera.spt.tracking.sdk.rest.models.IdentifyResponse;
import com.oblera.spt.tracking.sdk.rest.service.CISService;
import com.oblera.spt.tracking.sdk.rest.service.ConfigurationRestService;
import com.oblera.spt.tracking.sdk.rest.service.DataCollectorService;
import com.oblera.spt.tracking.sdk.rest.service.SDKCallback;
import com.oblera.spt.tracking.sdk.rest.service.SDKError;
import com.oblera.spt.tracking.sdk.rest.service.SDKErrorImpl;
import com.oblera.spt.tracking.sdk.rest.service.SDKResponse;
import com.oblera.spt.tracking.sdk.rest.service.ServiceFactory;

import d.s;
import d.t;
import d.x;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Retrofit2ServiceFactory implements ServiceFactory {

    private static final String TAG = Retrofit2ServiceFactory.class.getSimpleName();

    /**
     * Created once from the application/json string, and passed with every event body that
     * jsonBody makes.
     */
    public static final s APPLICATION_JSON = s.a("application/json");

    /**
     * This runs once for each created service, so each Retrofit instance gets its own callback
     * thread and its own client. The Gson converter parses replies into the JsonObject the service
     * interfaces return.
     */
    private Retrofit.Builder createBaseBuilderService(UserAgent userAgent){
        return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(createCallbackExecutor())
                .client((OkHttpClient) (Object) createOkHttpClient(userAgent));
    }

    @NonNull
    private ExecutorService createCallbackExecutor(){
        // All asynchronous callbacks for one Retrofit instance run on this single named thread,
        // one at a time, instead of on the Android main thread that Retrofit 2 uses by default.
        return Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "Retrofit2ServiceFactoryCallback");
            }
        });
    }

    /**
     * The logging interceptor is added only when its class can be loaded, so that library may be
     * absent at runtime. At BASIC level it logs only request lines and response codes, never
     * headers or bodies.
     */
    private t createOkHttpClient(UserAgent userAgent) {
        t.a_2 clientBuilder = new t.a_2();
        // The check runs on every client build, so each created service repeats it.
        if (hasHttpInterceptorLibInClasspath()) {
            SPTLog.d(TAG, "HttpInterceptor class found, enabling retrofit 2 httplogging");
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
            clientBuilder.a(logging);
        } else {
            SPTLog.d(TAG, "HttpInterceptor not found, no retrofit 2 httplogging");
        }

        clientBuilder.a(new Retrofit2DefaultHeadersInterceptor(userAgent));
        return clientBuilder.a();
    }

    private boolean hasHttpInterceptorLibInClasspath() {
        try {
            // Passing false loads the class without running its static initializers, because only
            // its presence matters. The lookup uses the loader that loaded this factory, and a
            // ClassNotFoundException means the class is absent.
            Class.forName("okhttp3.logging.HttpLoggingInterceptor", false, getClass().getClassLoader());
            return true;
        } catch (ClassNotFoundException cnfe) {
            return false;
        }
    }

    @Override
    public CISService createCisService(String uri, UserAgent userAgent) {
        Retrofit retrofit = createBaseBuilderService(userAgent).baseUrl(uri).build();
        Retrofit2CISService service = retrofit.create(Retrofit2CISService.class);
        return new CISServiceInterfaceWrapper(service);
    }

    private static class CISServiceInterfaceWrapper implements CISService {
        private Retrofit2CISService service;

        public CISServiceInterfaceWrapper(Retrofit2CISService service){
           this.service = service;
        }

        @Nullable
        @Override
        public IdentifyResponse identify(IdentifyData data){
            IdentifyResponse response = null;
            try {
                // Blocks the calling thread. body() is null for a non-successful status, so both
                // an HTTP error and an IOException yield null, while other exceptions propagate.
                response = service.identify(data).execute().body();
            } catch (IOException e) {
                SPTLog.e(TAG, e.getMessage());
            }

            return response;
        }
    }

    @Override
    public DataCollectorService createDataCollectorService(String endPoint, UserAgent userAgent) {
        Retrofit retrofit = createBaseBuilderService(userAgent).baseUrl(endPoint).build();
        Retrofit2DataCollectorService service = retrofit.create(Retrofit2DataCollectorService.class);
        return new DataCollectorServiceInterfaceWrapper(service);
    }

    @Override
    public ConfigurationRestService createConfigurationRestService(String endPoint, UserAgent userAgent) {
        Retrofit retrofit = createBaseBuilderService(userAgent).baseUrl(endPoint).build();
        Retrofit2ConfigurationRestService service = retrofit.create(Retrofit2ConfigurationRestService.class);
        return new ConfigurationRestServiceInterfaceWrapper(service);
    }

    private static class ConfigurationRestServiceInterfaceWrapper implements ConfigurationRestService {
        private Retrofit2ConfigurationRestService service;

        public ConfigurationRestServiceInterfaceWrapper(Retrofit2ConfigurationRestService service) {
            this.service = service;
        }

        @Nullable
        @Override
        public JsonObject configuration() {
            try {
                Response response = service.configuration().execute();
                // The cast is needed because the raw Response type returns Object from body(). A
                // non-2xx reply gives null, just as an IOException does.
                return (JsonObject)(response.isSuccessful() ? response.body() : null);
            } catch (IOException e){
                SPTLog.e(TAG, e.getMessage());
            }
            return null;
        }
    }

    private static class DataCollectorServiceInterfaceWrapper implements DataCollectorService<JsonObject> {
        private Retrofit2DataCollectorService service;

        public DataCollectorServiceInterfaceWrapper(Retrofit2DataCollectorService service) {
            this.service = service;
        }

        @NonNull
        private static x jsonBody(String jsonTracking) {
            return x.create(APPLICATION_JSON, jsonTracking);
        }

        @Nullable
        @Override
        public JsonObject postEvent(String jsonTracking) {
            JsonObject jsonObject = null;

            try {
                // Blocks the calling thread. A null result means either a non-successful status or
                // an IOException, and the caller cannot tell the two apart.
                Response<JsonObject> response = service.postEvent(jsonBody(jsonTracking)).execute();
                jsonObject = response.isSuccessful() ? response.body() : null;
            } catch (IOException e){
                SPTLog.e(TAG, e.getMessage());
            }

            return jsonObject;
        }

        @Override
        public void postEvent(String jsonTracking, SDKCallback<JsonObject> callback) {

            // The whole event JSON is written to the debug log before the request is queued.
            SPTLog.d(TAG, "Dispatching: " + " " + jsonTracking);

            final Call<JsonObject> call = service.postEvent(jsonBody(jsonTracking));
            // Returns at once. The outcome reaches the callback later, on this service's callback
            // thread, through Retrofit2Callback.
            call.enqueue(new Retrofit2Callback(callback));
        }
    }

    private static class Retrofit2Callback implements Callback<JsonObject> {
        private SDKCallback<JsonObject> callback;

        public Retrofit2Callback(SDKCallback<JsonObject> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            // isSuccessful is true only for 2xx codes. Any other code, such as 404 or 500, is
            // reported as a failure with the response attached, even though the HTTP exchange
            // itself completed.
            if (response.isSuccessful()) {
                callback.success(response.body(), new Retrofit2SDKResponse(response));
            } else {
                callback.failure(new Retrofit2SDKError(response));
            }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            // Retrofit 2 calls this when there is no usable reply, such as a network error or a
            // reply that could not be converted. The Throwable is wrapped as is.
            callback.failure(new SDKErrorImpl(t));
        }
    }

    private static class Retrofit2SDKError extends SDKError {
        private Response<JsonObject> response;

        public Retrofit2SDKError(@NonNull Response<JsonObject> response) {
            this.response = response;
        }

        @Override
        public String getMessage() {
            // This is the HTTP reason phrase, for example Not Found for a 404, not the error text
            // in the body.
            return response.message();
        }

        @Override
        public SDKResponse getResponse() {
            return new Retrofit2SDKResponse(response);
        }
    }

    private static class Retrofit2SDKResponse extends SDKResponse {
        private Response<JsonObject> response;

        public Retrofit2SDKResponse(Response<JsonObject> response) {
            this.response = response;
        }

        @Override
        public int getStatus() {
            // Returns -1, a value no HTTP status can take, when the object was built without a
            // response.
            return response != null ? response.code() : -1;
        }
    }
}
