/*
 * Retrofit contract for fetching one user's configuration, returned as an Observable of the raw
 * API result.
 */
package com.oblera.domain.messaging.repositories.source.configuration;

import com.oblera.domain.messaging.repositories.model.api.ConfigurationApiResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ConfigurationApiRest {
    /**
     * The userId argument fills the path placeholder, one request per user.
     */
    @GET(value = "api/hal/{userId}/configurations")
    Observable<ConfigurationApiResult> getConfiguration(@Path(value = "userId") String userId);
}
