/*
 * Retrofit endpoint that fetches a user's public profile by id, returning either a network error
 * or the profile.
 */
package userdata.network

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.GET
import retrofit2.http.Path

interface UserProfileApi {

    @GET("/v1/users/{user_id}/info/profile/query")
    suspend fun fetchProfile(@Path("user_id") userId: String): Either<NetworkError2, PublicUserDataNetworkModel>

}
