/*
 * Retrofit endpoints that read and write a user's reply settings, returning Either with
 * NetworkError on the left.
 */
package it.subito.messaging.impl.settings

import app.core.Either
import network.NetworkError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface MessagingUserSettingsService {

    @GET("/v1/reply/users/{userId}/settings")
    suspend fun getUserSettings(
        @Path(value = "userId") userId: String
    ): Either<NetworkError, MessagingUserSettingsNetworkModel>

    /**
     * Same path as the GET. The body is serialized from the network model.
     */
    @PUT("/v1/reply/users/{userId}/settings")
    suspend fun setUserSettings(
        @Path(value = "userId") userId: String,
        @Body settings: MessagingUserSettingsNetworkModel
    ): Either<NetworkError, Unit>

}
