package com.oblera.spt.tracking.sdk.rest;

import com.google.gson.JsonObject;
import com.oblera.spt.tracking.sdk.SDKException;
import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.models.UserAgent;
import com.oblera.spt.tracking.sdk.rest.service.DataCollectorService;
import com.oblera.spt.tracking.sdk.rest.service.SDKCallback;
import com.oblera.spt.tracking.sdk.rest.service.ServiceFactoryLookup;
import com.oblera.spt.tracking.sdk.schema.events.BaseEvent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import retrofit.RetrofitError;

/**
 * Sends events to the collector service. The service instance is cached statically and shared by
 * every DataCollector in the process.
 */
public class DataCollector {

    public static final String TAG = DataCollector.class.getSimpleName();

    private static String serviceUrl;
    private static DataCollectorService cachedDataCollectorService;

    private DataCollectorService dataCollectorService;

    @SuppressFBWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
    public DataCollector(String endpoint, UserAgent userAgent) {

        if (endpoint == null) {
            throw new IllegalArgumentException("An endpoint must be provided.");
        }

        // Avoiding expensive creation of service instances more than once per different endpoint.
        if ((DataCollector.serviceUrl == null) || !DataCollector.serviceUrl.equals(endpoint)) {

            // The cache key is the endpoint alone, so a collector with the same endpoint but
            // another UserAgent reuses the service built with the first UserAgent. A new endpoint
            // replaces the shared cache, while collectors built earlier keep their own reference.
            DataCollector.serviceUrl = endpoint;

            cachedDataCollectorService = ServiceFactoryLookup.lookupServiceFactory()
                    .createDataCollectorService(endpoint, userAgent);
        }

        dataCollectorService = cachedDataCollectorService;
    }

    /**
     * Send an event to the data collector
     *
     * @param event
     */
    public Response postEvent(BaseEvent event) {
        return postEvent(event, dataCollectorService);
    }

    /**
     * Send an event to the data collector using the given service.
     *
     * @param event
     * @param service
     */
    Response postEvent(BaseEvent event, DataCollectorService service) {
        // Only RetrofitError and SDKException become an error Response; any other exception
        // reaches the caller.
        Response response;
        try {
            String dataCollectorCompatibleEvent = event.toJson();

            if (dataCollectorCompatibleEvent != null) {
                JsonObject result = service.postEvent(dataCollectorCompatibleEvent);
                response = new Response(Response.Type.OK, result.toString());
            } else {
                response = new Response(Response.Type.ERROR,
                        "Error constructing dataCollectorCompatibleEvent (null returned)");
            }
        } catch (RetrofitError re) {
            response = new Response(re);
        } catch (SDKException sdke) {
            response = new Response(sdke);
        }

        return response;
    }

    /**
     * Send an event to the data collector
     *
     * @param event
     * @param responseCallback
     */
    public void postEvent(String event, final SDKCallback<JsonObject> responseCallback) {

        // Posts asynchronously through the service this instance was built with. A null event is
        // only logged and the callback is never invoked.
        if (event != null) {
            dataCollectorService.postEvent(event, responseCallback);
        } else {
            SPTLog.w(TAG, "Error constructing dataCollectorCompatibleEvent (null returned)");
        }
    }
}
