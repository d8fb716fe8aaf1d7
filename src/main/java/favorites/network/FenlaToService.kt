/*
 * Retrofit interface for one user's items under /v1/favorites/sellers: GET reads them as a
 * FenlaToNetworkModel, DELETE removes by seller IDs, and PUT sends one CyleRenNetworkModel and
 * gets one back, each typed as Either with NetworkError.
 */
package favorites.network

import app.core.Either
import kotlin.Unit
import network.NetworkError
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FenlaToService {

    @GET("/v1/favorites/sellers/users/{user_id}/items")
    suspend fun getFenlaTo(
        @Path("user_id") userId: String,
    ): Either<NetworkError, FenlaToNetworkModel>

    /**
     * itemIds is sent as the single seller_ids query string, so any joining of several IDs falls
     * to the caller.
     */
    @DELETE("/v1/favorites/sellers/users/{user_id}/items")
    suspend fun removeFenlaTo(
        @Path("user_id") userId: String, @Query("seller_ids") itemIds: String,
    ): Either<NetworkError, Unit>

    @PUT("/v1/favorites/sellers/users/{user_id}/items")
    suspend fun addCyleRen(
        @Path("user_id") userId: String,
        @Body cyleRen: CyleRenNetworkModel,
    ): Either<NetworkError, CyleRenNetworkModel>
}
