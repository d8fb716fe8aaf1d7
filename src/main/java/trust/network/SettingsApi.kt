/*
 * Reads and updates a user's profile settings through Retrofit, and each call sends the
 * caller-supplied Authorization header value. The PATCH sends a TrustNetworkPresenceStatus body
 * and returns Unit, while the GET returns that same model. Both calls return Either, with
 * NetworkError as the failure type.
 */
package trust.network

import app.core.Either
import network.NetworkError
import it.subito.trust.impl.network.models.TrustNetworkPresenceStatus
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Path

interface SettingsApi {
    @PATCH("/profile/{user_id}/settings")
    suspend fun updateSettings(
        @Header("Authorization") jwt: String,
        @Path("user_id") userId: String,
        @Body body: TrustNetworkPresenceStatus
    ): Either<NetworkError, Unit>

    @GET("/profile/{user_id}/settings")
    suspend fun getSettings(
        @Header("Authorization") jwt: String,
        @Path("user_id") userId: String
    ): Either<NetworkError, TrustNetworkPresenceStatus>

}
