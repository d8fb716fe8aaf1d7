/*
 * Retrofit declaration of the unregister call: an HTTP DELETE with user id, device type and token
 * each put into the path, and no body.
 */
package com.oblera.domain.messaging.repositories.source.push;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface UnregisterDeviceApiRest {

    /**
     * Retrofit URL-encodes each path value by default, so a token that contains a slash stays a
     * single segment.
     */
    @DELETE("api/hal/{userId}/device/{deviceType}/{deviceToken}")
    Observable<Response<ResponseBody>> unregisterDevice(@Path(value = "userId") String idUser,
            @Path(value = "deviceType") String deviceType,
            @Path(value = "deviceToken") String deviceToken);

}
