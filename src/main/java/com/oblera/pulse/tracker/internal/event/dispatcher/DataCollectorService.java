package com.oblera.pulse.tracker.internal.event.dispatcher;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service sending requests to the data collector.
 */
interface DataCollectorService {

    /**
     * This relative path is resolved against the Retrofit base URL.
     */
    @POST("api/v1/track")
    Call<ResponseBody> dispatch(@Body Batch events);
}
