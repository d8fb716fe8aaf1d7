/*
 * Retrofit suspend endpoint posting the check request, returning either a network error or the
 * decoded response.
 */
package passwordcheck.service

import app.core.Either
import network.NetworkError
import retrofit2.http.Body
import retrofit2.http.POST

internal interface PasswordCheckApi {

    @POST("/v1/check-password")
    suspend fun checkPassword(@Body body: CheckPasswordRequest)
        : Either<NetworkError, CheckPasswordResponse>
}
