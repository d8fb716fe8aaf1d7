/*
 * Retrofit endpoint issuing DELETE on a user's password path; the email goes into the path
 * unencoded, and failures come back as Either.Left.
 */
package it.subito.login.impl.recoverpassword

import app.core.Either
import network.NetworkError
import retrofit2.http.DELETE
import retrofit2.http.Path

internal interface RecoverPasswordApi {
    @DELETE("v1/users/{user}/info/password")
    suspend fun deletePassword(
        @Path("user", encoded = true) userEmail: String,
    ): Either<NetworkError, Unit>
}
