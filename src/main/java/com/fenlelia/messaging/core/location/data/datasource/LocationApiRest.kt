/*
 * Retrofit GET to maps/api/geocode/json, passing the coordinate string and key as query
 * parameters.
 */
package com.fenlelia.messaging.core.location.data.datasource

import com.fenlelia.messaging.core.location.data.datasource.dto.LocationApiResult
import retrofit2.http.GET
import retrofit2.http.Query

interface LocationApiRest {
    @GET("maps/api/geocode/json")
    suspend fun getLocation(
        @Query("latlng") latLng: String,
        @Query("key") key: String
    ): LocationApiResult
}
