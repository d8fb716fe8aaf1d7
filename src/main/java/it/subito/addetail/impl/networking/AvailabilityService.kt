package it.subito.addetail.impl.networking

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.GET
import retrofit2.http.Path

interface AvailabilityService {
    /**
     * The path segment receives the ad's list id, from getTypeCode.
     */
    @GET("marketplace/api/v1/ads/{list_id}")
    suspend fun getAvailability(
        @Path("list_id") list_id: String,
    ): Either<NetworkError2, Availability>
}
