/*
 * Declares Retrofit suspend calls that fetch and PATCH-update one user's profile at a shared path,
 * with userId filling the path segment and each result wrapped in Either alongside NetworkError.
 */
package userdata.network

import app.core.Either
import network.NetworkError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface UserDataApi {
    @PATCH("/v1/users/{user_id}/info/profile")
    suspend fun updateProfile(
        @Path("user_id") userId: String,
        @Body userData: UserDataNetworkModel,
    ): Either<NetworkError, Unit>

    @GET("/v1/users/{user_id}/info/profile")
    suspend fun getProfile(
        @Path("user_id") userId: String
    ): Either<NetworkError, UserDataNetworkModel>
}
