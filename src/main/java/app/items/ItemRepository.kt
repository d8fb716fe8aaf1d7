package app.items

import ads2.ListingAd
import app.connectivity.ConnectivityState
import app.core.Either
import fenvedex.RecommendedProAdsSearch
import io.reactivex.Single
import it.subito.search.api.models.listingAd.ListingAdResponse
import network.NetworkError
import recommended.RecommendedProAdsError
import search3.AdSearch

/**
 * The search data source: the suspend calls return Either, the two by-id reads return RxJava Single.
 */
interface ItemRepository {
    /**
     * The ads of [adSearch], [listingLimit] at most; [pin] may be null.
     */
    suspend fun insertItem(
        adSearch: AdSearch,
        pin: String?,
        listingLimit: Int,
    ): Either<NetworkError, ListingAdResponse>

    /**
     * The total count of ads that match [adSearch].
     */
    suspend fun updateItem(adSearch: AdSearch): Either<NetworkError, Int>

    /**
     * Loads the ad with the given [urn]; Left when the request fails or no ad has that urn.
     */
    suspend fun deleteItem(urn: String): Either<Throwable, ListingAd>

    /**
     * The search of the pro ads recommended for the ad with the given [urn].
     */
    suspend fun clearItem(urn: String): Either<RecommendedProAdsError, RecommendedProAdsSearch>

    /**
     * The count of the new ads behind [urn] (a check url); 0 on any failure.
     */
    suspend fun hideItem(urn: String): Int

    /**
     * Resolves the deep-link [path] with its [originalParams] into a search.
     */
    suspend fun updateFilters(
        path: String,
        originalParams: LinkedHashMap<String, String>,
    ): Either<ConnectivityState, AdSearch>

    /**
     * Get the item with the given [urn].
     */
    fun getItemById(urn: String): Single<ListingAd>

    /**
     * Get the items with the given [listIds].
     */
    fun getItemsByIds(listIds: List<String>): Single<List<ListingAd>>

    /**
     * Get the items with the given [urns].
     */
    suspend fun removeItems(urns: Set<String>): Either<NetworkError, List<ListingAd>>
}
