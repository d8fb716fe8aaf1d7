/*
 * Retrofit endpoint that posts a logout body for one user; the id goes into the path unencoded, so
 * callers must pass it already encoded.
 */
package account.api

import app.core.Either
import network.NetworkError
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface LogoutApi {
    @POST("/v1/users/{user}/logout")
    suspend fun logout(
        @Path("user", encoded = true) userId: String,
        @Body body: RequestBody
    ): Either<NetworkError, Unit>
}
