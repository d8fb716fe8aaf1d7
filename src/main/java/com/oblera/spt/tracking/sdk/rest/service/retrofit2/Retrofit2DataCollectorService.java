/*
 * Declares the POST to /api/v1/track, whose call returns the reply as a Gson JsonObject.
 */
package com.oblera.spt.tracking.sdk.rest.service.retrofit2;

import com.google.gson.JsonObject;

import d.x;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Retrofit2DataCollectorService {
    @POST("/api/v1/track")
    Call<JsonObject> postEvent(@Body x body);

}
