/*
 * Serves paged shop search results: performNewSearch resets paging to page 1 and fetches with a
 * fixed starting pin, while loadNextPage fetches the following page using the token from the last
 * stored metadata. Both go through fetchPage, which maps the search to query parameters, calls the
 * search API, converts ads to list items and stores the page metadata that later paging reads.
 */
package it.subito.search.impl.search

import search3.AdSearch
import app.core.Either
import feature.toggles.FeatureFlags
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import search.listing.BoostMapUseCase
import search.listing.RefreshResult
import search.listing.SearchRepository
import app.listitems.ShopListItem
import app.search.mapping.toListingAd
import app.search.network.SearchApi
import search.geo.Metadata
import search.geo.Page
import search.geo.SearchResponse
import toggles.addetail.PhoneNumberMaskEnabledToggle

class ShopSearchRepositoryImpl(
    private val searchService: SearchApi,
    private val contextProvider: DispatcherProvider,
    private val adSearchToParametersMapUseCase: AdSearchParamsMapper,
    private val phoneNumberMaskEnabledToggle: PhoneNumberMaskEnabledToggle,
) : SearchRepository {

    /**
     * Page number of the latest request; a new search sets it to 1 and each loadNextPage call
     * increments it, including calls that find no more pages.
     */
    private var currentPage: Int = 0
    /**
     * Written only when a fetch succeeds, so performNewSearch must have succeeded before
     * loadNextPage or hasNextPage is called, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentPageMetadata: Metadata

    override suspend fun loadNextPage(
        adSearch: AdSearch,
    ): Either<RefreshResult, SearchResponse<ShopListItem>> {
        // Incremented before fetching so the metadata stored for the fetched page carries the new
        // page number.
        currentPage++
        return if (hasNextPage()) {
            // A missing next-page token is sent as an empty pin.
            fetchPage(
                adSearch = adSearch,
                pin = currentPageMetadata.nextPageToken.orEmpty()
            )
        } else {
            Either.Left(RefreshResult.NoMoreItems)
        }
    }

    override suspend fun performNewSearch(
        adSearch: AdSearch,
    ): Either<RefreshResult.Error, SearchResponse<ShopListItem>> {
        currentPage = 1
        return fetchPage(
            adSearch = adSearch,
            pin = "0,0,0"
        )
    }

    fun hasNextPage() : Boolean {
        return currentPageMetadata.hasNextPageToken()
    }

    private suspend fun fetchPage(
        adSearch: AdSearch,
        pin: String
    ): Either<RefreshResult.Error, SearchResponse<ShopListItem>> {

        // Parameter mapping runs on the default dispatcher rather than the caller's context.
        val params = withContext(contextProvider.defaultDispatcher) {
            adSearchToParametersMapUseCase.transform(
                BoostMapUseCase.Input(
                    adSearch = adSearch,
                    pin = pin
                )
            )
        }

        // The canary value requests phone number masking only when the toggle is on, otherwise an
        // empty string is sent; a null ads list yields an empty page, and any failure becomes a
        // Throwable wrapped in RefreshResult.Error, leaving the stored metadata unchanged.
        return (
            searchService.fetchItems(
                queryMap = params.listingMap,
                canarySupport = "phone_number_mask".takeIf { FeatureFlags.isEnabled(phoneNumberMaskEnabledToggle) } ?: ""
            ).map { response ->

                val items: List<ShopListItem> = response.ads?.map { item -> ShopListItem.AdListItem(item.toListingAd()) }
                    ?: emptyList()

                // Remember the metadata of the last loaded page for paging
                val currentMetaData = Metadata(response.totalCountInt, response.pin, currentPage)
                currentPageMetadata = currentMetaData

                SearchResponse(
                    metadata = currentMetaData,
                    page = Page(items)
                )
            }
        ).mapLeftToThrowable().fold(
            ifLeft = { Either.Left(RefreshResult.Error(it)) },
            ifRight = { Either.Right(it) }
        )
    }
}
