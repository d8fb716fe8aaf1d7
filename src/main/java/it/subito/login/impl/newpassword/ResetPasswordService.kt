/*
 * Retrofit endpoint that posts a new password for a user, returning either a network error or
 * Unit.
 */
package it.subito.login.impl.newpassword

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit API interface for resetting the user's password.
 */
internal interface ResetPasswordService {
    /**
     * encoded = true inserts the user value into the path as given, without URL-encoding it.
     */
    @POST("v1/users/{user}/info/password")
    suspend fun resetPassword(
        @Path("user", encoded = true) user: String,
        @Body request: ResetPasswordRequest,
    ): Either<NetworkError2, Unit>
}
