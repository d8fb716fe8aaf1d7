/*
 * Declares a suspending GET that fetches a user's reply info by id and returns either a network
 * error or the model.
 */
package app.api.search

import account.network.models.UserInfoNetworkModel
import app.core.Either
import network.NetworkError
import retrofit2.http.GET
import retrofit2.http.Path

interface ReplyUsersApi {
    @GET("v1/reply/users/{user_id}/info")
    suspend fun getReplyUserInfo(
        @Path("user_id")
        userId: String
    ): Either<NetworkError, UserInfoNetworkModel>
}
