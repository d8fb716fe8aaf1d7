/*
 * Retrofit endpoints that read and replace a user's terms entries at one shared path. The user
 * segment is inserted with encoded = true, so the caller must pass it already URL-encoded.
 */
package tos.networking

import app.core.Either
import network.NetworkError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface ToSApi {

    @PUT("v1/users/{user}/info/tos")
    suspend fun updateTos(
        @Body tos: ToSList,
        @Path(value = "user", encoded = true) user: String,
    ): Either<NetworkError, Unit>

    @GET("v1/users/{user}/info/tos")
    suspend fun getTos(
        @Path(value = "user", encoded = true) user: String?,
    ): Either<NetworkError, ToSList>
}
