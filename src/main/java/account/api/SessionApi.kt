/*
 * Retrofit endpoint that checks whether the session is logged in, tagged with a refresh-and-retry
 * policy annotation.
 */
package account.api

import app.core.Either
import network.NetworkError
import errors2.RetryPolicy2 as RetryPolicy
import retrofit2.http.GET

interface SessionApi {
    @RetryPolicy(RetryPolicy.RetryAction.REFRESH_AND_RETRY)
    @GET("/v1/access/logged")
    suspend fun checkLoggedIn(): Either<NetworkError, Unit>
}
