/*
 * Retrofit endpoints for campaigns; each suspends and returns either a NetworkError or the parsed
 * response body.
 */
package campaigns.network

import app.core.Either
import network.NetworkError
import retrofit2.http.GET
import retrofit2.http.Query

internal interface CampaignsApi {

    /**
     * Takes no parameters; the platform is fixed in the path.
     */
    @GET("v1/campaigns/query/android")
    suspend fun fetchCampaigns(): Either<NetworkError, CampaignsResponse>

    /**
     * Retrofit leaves a null query out of the request URL.
     */
    @GET("v1/retail/feed")
    suspend fun fetchRetailFeed(
        @Query("advertiser_id") advertiserId: String,
        @Query("category_id") categoryId: String,
        @Query("query") query: String?,
        @Query("size") size: Int,
    ): Either<NetworkError, BranoTixFeedResponse>
}
