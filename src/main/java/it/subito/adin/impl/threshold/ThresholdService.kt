/*
 * Retrofit endpoint for a user's threshold status in one category, with both ids filled into the
 * URL path; a failure comes back as the Left side.
 */
package it.subito.adin.impl.threshold

import app.core.Either
import network.NetworkError
import retrofit2.http.GET
import retrofit2.http.Path

internal interface ThresholdService {
    @GET("v1/thresholds/users/{user_id}/categories/{category_id}")
    suspend fun fetchThresholdStatus(
        @Path("user_id") userId: String,
        @Path("category_id") categoryId: String,
    ): Either<NetworkError, ThresholdStatusNetworkModel>
}
