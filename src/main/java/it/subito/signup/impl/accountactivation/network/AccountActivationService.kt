/*
 * Retrofit interface for the activation endpoints; each call returns an Either of a network error
 * or the decoded body, which the repository maps further.
 */
package it.subito.signup.impl.accountactivation.network

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.PUT

internal interface AccountActivationService {

    /**
     * Sets the user's activation status; the caller must pass the full "Bearer" value as the
     * Authorization header.
     */
    @PUT("/v1/users/{user_id}/info/activation-status")
    suspend fun activateAccount(
        @Path("user_id") userId: String,
        @Header("Authorization") authorization: String
    ): Either<NetworkError2, AccountActivatedDataNetworkModel>

    @GET("/v1/users/{user_id}/status")
    suspend fun getAccountStatus(
        @Path("user_id") userId: String,
        @Header("Authorization") authorization: String
    ): Either<NetworkError2, AccountActivationNetworkStatusModel>
}
