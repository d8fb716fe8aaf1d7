/*
 * Retrofit endpoint that PUTs a CredentialUpdate to the user's password resource.
 */
package it.subito.settings.changepassword.impl.networking

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface ChangePasswordService {

    /**
     * encoded = true inserts the user id into the path as-is, without URL-encoding.
     */
    @PUT("v1/users/{user}/info/password")
    suspend fun updatePassword(
        @Path("user", encoded = true) user: String,
        @Body body: CredentialUpdate
    ): Either<NetworkError2, Unit>
}
