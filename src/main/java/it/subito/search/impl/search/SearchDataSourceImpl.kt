/*
 * Turns item and search requests into calls on SearchApi and DeeplinkApi, mapping the responses to
 * ListingAd values, counts or deserialized filter state. Every fetchItems call carries the
 * phone-number-mask parameter chosen by the toggle at call time. The two Single methods run a
 * coroutine through rxSingle and throw on failure, so errors reach the subscriber as Single
 * errors. The suspend methods return Either and map network errors to domain error types. Where a
 * query map comes from BoostMapUseCase, it is built on the applicationScope dispatcher first. The
 * class keeps no mutable state of its own.
 */
package it.subito.search.impl.search

import search3.AdSearch
import ads2.ListingAd
import app.core.Either
import arrow.core.flatMap
import search.recommended.RecommendedProAdsSearchResponse
import app.connectivity.ConnectivityState
import app.items.ItemRepository
import search.listing.BoostMapUseCase
import app.search.mapping.toListingAd
import app.network.errorMessage
import app.network.hasStatusCode
import app.network.isNetworkFailure
import network.NetworkError
import app.search.network.DeeplinkApi
import app.search.network.SearchApi
import fenvedex.RecommendedProAdsSearch
import recommended.RecommendedProAdsError
import state.StateBuilder
import toggles.addetail.PhoneNumberMaskEnabledToggle
import it.subito.thread.api.DispatcherProvider
import it.subito.arrow.utils.getOrThrow
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.search.api.models.listingAd.ListingAdResponse
import it.subito.search.api.search.AdNotFoundException
import io.reactivex.Single
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle

class SearchDataSourceImpl(
    private val searchService: SearchApi,
    private val searchDeepLinkResolverService: DeeplinkApi,
    private val adSearchToParametersMapUseCase: BoostMapUseCase,
    private val contextProvider: DispatcherProvider,
    private val searchFilterDeserializer: StateBuilder,
    private val phoneNumberMaskEnabledToggle: PhoneNumberMaskEnabledToggle,
) : ItemRepository {

    /**
     * The getter evaluates the toggle on each access, so a toggle change applies to the next
     * request without rebuilding this object.
     */
    private val phoneNumberMaskParam: String
        get() = if (phoneNumberMaskEnabledToggle.evaluate()) PHONE_NUMBER_MASK_PARAM else ""

    override fun getItemsByIds(
        listIds: List<String>,
    ): Single<List<ListingAd>> = rxSingle {
        // The ids are sent as one comma-joined value, so ["12", "34"] becomes list_ids=12,34.
        val map = mapOf(LIST_IDS_KEY to listIds.joinToString(separator = COMMA_DELIMITER))
        // A Left is turned into a Throwable and thrown, which rxSingle delivers as the Single's
        // error; a response with null ads gives an empty list.
        searchService.fetchItems(map, phoneNumberMaskParam)
            .mapLeftToThrowable().getOrThrow()
            .ads
            ?.map { it.toListingAd() }
            .orEmpty()
    }

    override suspend fun insertItem(
        adSearch: AdSearch,
        pin: String?,
        listingLimit: Int,
    ): Either<NetworkError, ListingAdResponse> {
        // The use case builds the query map from the search, pin and limit, and the fetch then
        // sends that map as it is.
        val result = withContext(contextProvider.applicationScope) {
            adSearchToParametersMapUseCase.transform(BoostMapUseCase.Input(adSearch, pin, listingLimit))
        }
        return searchService.fetchItems(result.listingMap, phoneNumberMaskParam)
    }

    /**
     * The limit equals the number of urns, so {a, b} sends urns=a,b and lim=2. A null ads field
     * maps to an empty list, while a failure stays as the Left.
     */
    override suspend fun removeItems(urns: Set<String>): Either<NetworkError, List<ListingAd>> =
        searchService.fetchItems(
            mapOf(
                URNS_KEY to urns.joinToString(separator = COMMA_DELIMITER),
                LIM_KEY to urns.size.toString(),
            ),
            phoneNumberMaskParam,
        ).map { response -> response.ads?.map { it.toListingAd() }.orEmpty() }

    override suspend fun updateItem(adSearch: AdSearch): Either<NetworkError, Int> {
        // The search is built with listingLimit 0, and only totalCountInt is kept from the
        // response.
        val result = withContext(contextProvider.applicationScope) {
            adSearchToParametersMapUseCase.transform(
                BoostMapUseCase.Input(adSearch = adSearch, listingLimit = 0)
            )
        }
        return searchService.fetchItems(result.listingMap, phoneNumberMaskParam)
            .map { it.totalCountInt }
    }

    override fun getItemById(
        urn: String,
    ): Single<ListingAd> = rxSingle {
        searchService.fetchItems(mapOf(URN_KEY to urn), phoneNumberMaskParam)
            .mapLeftToThrowable()
            .getOrThrow().run {

                // Only the first ad is used. Null or empty ads throw AdNotFoundException, which
                // the Single emits as its error.
                val searchResponse = ads?.firstOrNull() ?: throw AdNotFoundException(urn)

                searchResponse.toListingAd()
            }
    }

    /**
     * This runs the same single-urn lookup as getItemById but returns failures as Left instead of
     * throwing them.
     */
    override suspend fun deleteItem(
        urn: String,
    ): Either<Throwable, ListingAd> =
        searchService.fetchItems(mapOf(URN_KEY to urn), phoneNumberMaskParam)
            .mapLeftToThrowable()
            .flatMap { searchResponse ->
                // Any failure while mapping the response, a missing ad included, ends up as Left
                try {
                    val adResponse = searchResponse.ads?.firstOrNull()

                    if (adResponse != null) {
                        Either.Right(adResponse.toListingAd())
                    } else {
                        throw AdNotFoundException(urn)
                    }
                } catch (e: Throwable) {
                    Either.Left(e)
                }
            }

    override suspend fun clearItem(urn: String): Either<RecommendedProAdsError, RecommendedProAdsSearch> {
        // The error type is Any because the fetch fails with a NetworkError and the checks with a
        // RecommendedProAdsError; mapLeft folds both into RecommendedProAdsError.
        val fetched: Either<Any, RecommendedProAdsSearchResponse> = searchService.fetchRecommendedItems(urn)
        // A missing count or missing filters gives Unknown, and a count of zero or less gives
        // NoAds. For example, count 3 with filters present gives Right, with the filters
        // deserialized into a search state.
        return fetched.flatMap { response ->
            val count = response.count
            val filters = response.filters
            if (count == null || filters == null) {
                Either.Left(RecommendedProAdsError.Unknown)
            } else if (count <= 0) {
                Either.Left(RecommendedProAdsError.NoAds)
            } else {
                Either.Right(
                    RecommendedProAdsSearch(
                        fenveDexCount = count,
                        fenveDexSearch = searchFilterDeserializer.buildState(filters),
                    )
                )
            }
        }.mapLeft { error ->
            when {
                // The order of the branches matters. Errors already raised by the checks above
                // pass through unchanged, and a network failure is tested before the status code.
                // Only an HTTP 400 whose message matches one of the two exact strings gets a
                // specific error, and every other error becomes Unknown.
                error is RecommendedProAdsError -> error
                error is NetworkError && error.isNetworkFailure() -> RecommendedProAdsError.NetworkFailure
                error is NetworkError && error.hasStatusCode(400) &&
                        error.errorMessage() == "SEARCH:pro-recommender-from-pro-ads" -> {
                    RecommendedProAdsError.ProAdsSource
                }

                error is NetworkError && error.hasStatusCode(400) &&
                        error.errorMessage() == "SEARCH:pro-recommender-from-wrong-ad-category" -> {
                    RecommendedProAdsError.WrongAdCategory
                }

                else -> RecommendedProAdsError.Unknown
            }
        }
    }

    /**
     * A failed fetch and a response without a count both return 0, so the caller gets the same
     * value as for an empty result.
     */
    override suspend fun hideItem(urn: String): Int {
        val newAds = searchService.fetchItemsByUrl(urn).getOrNull()
        return newAds?.count ?: 0
    }

    override suspend fun updateFilters(
        url: String,
        params: LinkedHashMap<String, String>,
    ): Either<ConnectivityState, AdSearch> {
        // The resolved deeplink's filters are deserialized into an AdSearch. On failure, a network
        // failure maps to MissingConnectivity, an HTTP 422 maps to UnparsableUrl, and anything
        // else maps to Unknown.
        return searchDeepLinkResolverService.fetchDeeplink(url, params).map { searchDeeplinkResponse ->
            searchFilterDeserializer.buildState(searchDeeplinkResponse.filters)
        }.mapLeft { error ->
            when {
                error.isNetworkFailure() -> ConnectivityState.MissingConnectivity.instance
                error.hasStatusCode(422) -> ConnectivityState.UnparsableUrl.instance
                else -> ConnectivityState.Unknown.instance
            }
        }
    }

    private companion object {

        /**
         * These are the query keys that build the fetchItems parameter maps. Multi-value keys take
         * their values joined by COMMA_DELIMITER.
         */
        const val LIM_KEY = "lim"
        const val URN_KEY = "urn"
        const val URNS_KEY = "urns"
        const val LIST_IDS_KEY = "list_ids"

        const val COMMA_DELIMITER = ","
        const val PHONE_NUMBER_MASK_PARAM = "phone_number_mask"
    }
}
