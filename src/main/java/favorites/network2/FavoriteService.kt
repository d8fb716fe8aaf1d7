/*
 * Declares Retrofit suspend endpoints for an ad's favorite stats, a user's favorite items, and a
 * user's system-message preference. Each call returns an Either that carries either a network
 * error or the decoded body.
 */
package favorites.network2

import app.core.Either
import network.NetworkError as NetworkError2
import it.subito.favorites.impl.network.FavoriteAd
import it.subito.favorites.impl.network.FavoriteAds
import it.subito.favorites.impl.settings.SystemMessagePreferenceNetworkModel
import kotlin.Unit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FavoriteService {

    /**
     * The listId argument fills the ad_id path segment.
     */
    @GET("v1/favorites/ads/{ad_id}/stats")
    suspend fun getAdStats(
        @Path("ad_id") listId: String
    ): Either<NetworkError2, AdFavoriteStats>

    @GET("v1/favorites/search/users/{user_id}/items")
    suspend fun getSearchItems(@Path("user_id") userId: String): Either<NetworkError2, FavoriteAds>

    @POST("v1/favorites/search/users/{user_id}/items")
    suspend fun addFavoriteAd(
        @Path("user_id") userId: String,
        @Body model: FavoriteAd
    ): Either<NetworkError2, FavoriteAd>

    /**
     * Retrofit inserts the urns query value without URL encoding, so the caller must pass it
     * already encoded.
     */
    @DELETE("v1/favorites/search/users/{user_id}/items")
    suspend fun deleteSearchItems(
        @Path("user_id") userId: String,
        @Query("urns", encoded = true) ads: String
    ): Either<NetworkError2, Unit>

    /**
     * This path starts with a slash, so Retrofit resolves it from the base URL's host root rather
     * than appending it to the base path.
     */
    @GET("/v1/favorites/users/{user_id}/preferences/system_message")
    suspend fun getSystemMessage(
        @Path("user_id") userId: String
    ): Either<NetworkError2, SystemMessagePreferenceNetworkModel>

    @PUT("/v1/favorites/users/{user_id}/preferences/system_message")
    suspend fun updateSystemMessage(
        @Path("user_id") userId: String,
        @Body systemMessage: SystemMessagePreferenceNetworkModel
    ): Either<NetworkError2, Unit>

}
