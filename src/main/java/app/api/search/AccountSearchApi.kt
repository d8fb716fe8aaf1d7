package app.api.search

import account.network.models.AdvertiserInfoNetworkModel
import app.core.Either
import network.NetworkError
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Accounts - operations related to user's accounts search
 */
interface AccountSearchApi {

    /**
     * Returns the search info about a user by its id
     */
    @GET("v1/accounts/search/{user_id}/info")
    suspend fun getSearchAccountInfo(
        @Path("user_id", encoded = true) userId: String
    ): Either<NetworkError, AdvertiserInfoNetworkModel>
}
