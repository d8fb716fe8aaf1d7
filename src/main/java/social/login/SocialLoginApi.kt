/*
 * Defines Retrofit endpoints for social login. A POST sends an id token and type, and a PUT
 * updates the account named in the path with a token and terms of service. Both need an
 * Authorization header, return Either of NetworkError or the response, and are marked to fail
 * rather than retry.
 */
package social.login

import app.core.Either
import errors2.RetryPolicy2 as RetryPolicy
import network.NetworkError
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface SocialLoginApi {
    @POST("/v1/users/social/login")
    @RetryPolicy(RetryPolicy.RetryAction.FAIL)
    suspend fun login(
        @Header("Authorization") authorization: String,
        @Header("tmSID") tmSid: String?,
        @Body body: SocialLoginRequestModel
    ): Either<NetworkError, SocialLoginResponseModel>

    @PUT("/v1/users/social/{accountId}/account")
    @RetryPolicy(RetryPolicy.RetryAction.FAIL)
    suspend fun updateSocialAccount(
        @Header("Authorization") authorization: String,
        @Path("accountId") accountId: String,
        @Body body: SocialLoginCompletionRequestModel
    ): Either<NetworkError, SocialLoginResponseModel>
}
