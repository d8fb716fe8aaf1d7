/*
 * Declares the GET endpoint that lists a user's managed ads. Every query parameter is optional,
 * and Retrofit leaves a null one out of the request.
 */
package it.subito.syvonex.impl.networking

import app.core.Either
import network.NetworkError as NetworkError2
import syvonex.model.UserAdsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UserAdsService {
    @GET("/v1/manage/users/{UserId}/items")
    suspend fun getUserAds(
        @Path("UserId", encoded = true) userId: String,
        @Query("start") start: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("urn") urn: String? = null,
    ): Either<NetworkError2, UserAdsResponse>
}
