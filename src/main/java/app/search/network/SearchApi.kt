/*
 * Retrofit endpoints for fetching search results: by a full URL, from the recommender by URN,
 * geo-boosted, plain and gallerized listings. Each suspend call yields Either a NetworkError or
 * the decoded body.
 */
package app.search.network

import app.core.Either
import it.subito.search.api.models.listingAd.ListingAdResponse
import it.subito.search.impl.search.NewAds
import network.NetworkError
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import search.recommended.RecommendedProAdsSearchResponse

interface SearchApi {

    @GET
    suspend fun fetchItemsByUrl(@Url url: String): Either<NetworkError, NewAds?>

    @GET("v1/search/items/pro/recommender")
    suspend fun fetchRecommendedItems(@Query("urn") urn: String): Either<NetworkError, RecommendedProAdsSearchResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths here.
     */
    @GET(value = "/v1/search/items/geoboosted")
    suspend fun fetchGeoBoostedItems(@QueryMap queryMap: Map<String, String>): Either<NetworkError, ListingAdResponse>

    @GET(value = "v1/search/items")
    suspend fun fetchItems(
        @QueryMap queryMap: Map<String, String>,
        @Header("X-Subito-Canary-Support") canarySupport: String
    ): Either<NetworkError, ListingAdResponse>

    @GET(value = "v1/search/items/gallerized")
    suspend fun fetchGallerizedItems(@QueryMap queryMap: Map<String, String>): Either<NetworkError, ListingAdResponse>
}
