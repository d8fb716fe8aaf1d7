/*
 * Retrofit endpoints for password login and session resume, each returning Either a NetworkError
 * or an AuthToken, with RetryPolicy set to FAIL.
 */
package app.login2

import app.core.Either
import errors2.RetryPolicy2 as RetryPolicy
import network.NetworkError
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface LoginApi {

    /**
     * @return access token
     */
    @RetryPolicy(RetryPolicy.RetryAction.FAIL)
    @POST("/v1/users/login")
    suspend fun login(
        @Header("tmSID") tmSid: String?,
        @Header("X-Example-Canary-Support") canarySupport: String?,
        @Body credentials: Credentials,
    ): Either<NetworkError, AuthToken>

    /**
     * Takes the refresh token as the Authorization header instead of a credentials body.
     */
    @RetryPolicy(RetryPolicy.RetryAction.FAIL)
    @POST("/v1/users/resume-login")
    suspend fun resumeLogin(
        @Header("Authorization") refreshToken: String
    ): Either<NetworkError, AuthToken>

}
