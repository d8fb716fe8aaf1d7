/*
 * Declares the PUT endpoint that prolongs one ad for one user, returning an empty success or a
 * network error.
 */
package it.subito.syvonex.impl.networking

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProlongAdService {

    @PUT("/v1/prolong/user/{userId}/item/{adId}")
    suspend fun prolongAd(
        @Path("userId", encoded = true) userId: String,
        @Path("adId", encoded = true) adId: String
    ): Either<NetworkError2, Unit>
}
