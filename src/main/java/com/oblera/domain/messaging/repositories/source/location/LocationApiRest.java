/*
 * Retrofit interface for the geocode lookup: latlng and key go out as query parameters of one GET,
 * whose decoded body arrives as LocationApiResult.
 */
package com.oblera.domain.messaging.repositories.source.location;

import com.oblera.domain.messaging.repositories.model.api.LocationApiResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationApiRest {
    @GET("maps/api/geocode/json")
    Observable<LocationApiResult> getLocation(@Query("latlng") String latlng, @Query("key") String key);
}
