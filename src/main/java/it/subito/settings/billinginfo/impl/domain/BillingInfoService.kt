/*
 * Describes the Retrofit HTTP API for one user's billing info: a GET that returns the network
 * model and a PUT that sends it as the body. Both address the user through the user_id path
 * segment and return network errors on the Left of Either.
 */
package it.subito.settings.billinginfo.impl.domain

import app.billing.NetworkingBillingInfo
import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface BillingInfoService {

    @PUT("/v1/users/{user_id}/billing_info")
    suspend fun saveBillingInfo(
        @Body billingInfo: NetworkingBillingInfo,
        @Path("user_id") userId: String
    ): Either<NetworkError2, Unit>

    @GET("/v1/users/{user_id}/billing_info")
    suspend fun getBillingInfo(@Path("user_id") userId: String): Either<NetworkError2, NetworkingBillingInfo>
}
