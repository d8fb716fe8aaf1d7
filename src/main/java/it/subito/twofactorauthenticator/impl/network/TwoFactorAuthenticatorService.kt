/*
 * Retrofit declarations for the three two-factor endpoints under one base path, each sending an
 * optional Authorization header. Verification and factor listing return Either results with a
 * network error on the left. The challenge call returns a ResponseWrapper, so callers can read
 * both a parsed error body and the response headers.
 */
package it.subito.twofactorauthenticator.impl.network

import network.NetworkError as CallError
import app.core.Either
import twofactor.network.models.ChallengeNetworkBody
import twofactor.network.models.ChallengeNetworkResponse
import twofactor.network.models.FactorsNetworkResponse
import twofactor.network.models.VerifyNetworkBody
import networking.model.NetworkErrorResponse
import retrofit.result.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

internal interface TwoFactorAuthenticatorService {
    @POST(BASE_URL + VERIFY_OTP_ENDPOINT)
    suspend fun verifyOtp(
        @Header("Authorization") authToken: String?,
        @Body body: VerifyNetworkBody,
    ): Either<CallError, Unit>

    @GET(BASE_URL + FACTORS_ENDPOINT)
    suspend fun getFactors(
        @Header("Authorization") authToken: String?,
    ): Either<CallError, FactorsNetworkResponse>

    @POST(BASE_URL + CHALLENGE_ENDPOINT)
    suspend fun requestChallenge(
        @Header("Authorization") authToken: String?,
        @Body body: ChallengeNetworkBody,
    ): ResponseWrapper<NetworkErrorResponse, ChallengeNetworkResponse>

    companion object {
        // Public, unlike the endpoint suffixes. Full paths are the base plus the suffix, for
        // example "/v1/challenges/2fa/verify".
        const val BASE_URL: String = "/v1/challenges"
        private const val VERIFY_OTP_ENDPOINT = "/2fa/verify"
        private const val FACTORS_ENDPOINT = "/2fa/factors"
        private const val CHALLENGE_ENDPOINT = "/2fa/challenge"
    }
}
