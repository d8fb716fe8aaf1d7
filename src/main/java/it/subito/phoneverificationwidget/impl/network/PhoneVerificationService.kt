/*
 * Declares the Retrofit endpoints for a user's phone verification: reading the status, starting a
 * challenge, and checking a code against that challenge. The caller supplies the auth token
 * already formatted as the Authorization header value, and the user id fills the path.
 */
package it.subito.phoneverificationwidget.impl.network

import app.core.Either
import network.NetworkError
import networking.model.NetworkErrorResponse
import phoneverification.network.ChallengeNetwork
import phoneverification.network.ChallengeNetworkBody
import phoneverification.network.PhoneVerificationNetworkStatus
import phoneverification.network.VerifyNetworkBody
import retrofit.result.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface PhoneVerificationService {

    @GET("/v1/users/{user_id}/phone-verification/status")
    suspend fun getPhoneVerificationStatus(
        @Header("Authorization") authToken: String?,
        @Path("user_id") userId: String
    ): Either<NetworkError, PhoneVerificationNetworkStatus>

    /**
     * Returns a ResponseWrapper rather than an Either so the caller can read the response headers
     * together with the parsed success or error body. The tmSID header carries the session id.
     */
    @POST("/v1/users/{user_id}/phone-verification/challenge")
    suspend fun startChallenge(
        @Header("Authorization")
        authToken: String?,
        @Header("tmSID")
        tmxSessionId: String?,
        @Path("user_id")
        userId: String,
        @Body
        phone: ChallengeNetworkBody,
    ): ResponseWrapper<NetworkErrorResponse, ChallengeNetwork>

    @POST("/v1/users/{user_id}/phone-verification/verify")
    suspend fun verifyPhone(
        @Header("Authorization") authToken: String?,
        @Path("user_id")
        userId: String,
        @Body
        body: VerifyNetworkBody,
    ): Either<NetworkError, Unit>
}
