/*
 * Retrofit endpoint that fetches a user's profile by id, returning UserProfileNetworkModel or
 * NetworkError inside Either.
 */
package trust.network

import app.core.Either
import network.NetworkError
import it.subito.trust.impl.network.models.UserProfileNetworkModel
import retrofit2.http.GET
import retrofit2.http.Path

interface UserProfileApi {
    @GET("/profile/{user_id}")
    suspend fun getUserProfile(
            @Path("user_id") userId: String
    ): Either<NetworkError, UserProfileNetworkModel>
}
