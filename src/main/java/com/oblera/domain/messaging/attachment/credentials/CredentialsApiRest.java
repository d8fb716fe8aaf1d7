/*
 * Retrofit declaration of a GET call that puts userId into the path and sends contentType as a
 * query parameter, returning the parsed response as an Observable.
 */
package com.oblera.domain.messaging.attachment.credentials;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CredentialsApiRest {
    @GET("api/hal/{userId}/attachments/credentials")
    Observable<GetCredentialsResponse> getCredentials(@Path("userId") String userId, @Query("contentType") String contentType);
}
