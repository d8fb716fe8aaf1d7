/*
 * Retrofit declaration of the registration call: a POST to api/hal/{userId}/device, with the user
 * id put into the path and the request serialized as the body.
 */
package com.oblera.domain.messaging.repositories.source.push;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RegisterDeviceApiRest {

    @POST("api/hal/{userId}/device")
    Observable<Response<ResponseBody>> registerDevice(@Path(value = "userId") String idUser,
            @Body RegisterDeviceRequest registerDeviceRequest);
}
