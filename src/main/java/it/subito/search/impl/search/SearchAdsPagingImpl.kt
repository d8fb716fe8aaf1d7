/*
 * Pages through ad search results for a listing. process decides from the incoming search and
 * source whether to continue the current search or restart it. loadAds turns the search parameters
 * plus a page pin into a parameter map, fetches gallery and geo-boosted ads concurrently, then
 * fetches the main listing and merges all of them into one feed of list items. The instance keeps
 * state across calls: the current search, the metadata of the last loaded page (its next-page
 * token drives the following load) and a page counter. Calls for one listing must therefore go
 * through the same instance, in order.
 */
package it.subito.search.impl.search

import app.feed.item.AdItem
import app.feed.item.GalleryAdItem
import app.feed.item.GeoBoostAdItem
import app.feed.item.ListItem2
import app.search.mapping.toListingAd
import app.search.network.SearchApi
import app.vertical.VerticalFinder
import ads.display.ItemMapper
import app.core.Either
import feature.toggles.FeatureFlags
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.search.api.listing.SearchSource
import it.subito.search.api.models.listingAd.ListingAdResponse
import it.subito.thread.api.DispatcherProvider
import toggles.addetail.PhoneNumberMaskEnabledToggle
import toggles.listing.GeoBoostConfig
import toggles.listing.GeoBoostToggle
import scoring.Scorer
import search3.AdSearch
import search3.Defaults
import search.geo.Metadata
import search.geo.Page
import search.geo.SearchResponse
import search.listing.BoostMapUseCase
import search.listing.LoadResult
import search.listing.SearchSourceUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
internal class SearchAdsPagingImpl(
    private val searchService: SearchApi,
    private val contextProvider: DispatcherProvider,
    private val adSearchToParametersMapUseCase: BoostMapUseCase,
    private val adMainInfoUseCase: ItemMapper,
    private val bannerStrategy: Scorer,
    private val phoneNumberMaskEnabledToggle: PhoneNumberMaskEnabledToggle,
    private val verticalInteractor: VerticalFinder,
    private val geoBoostToggle: GeoBoostToggle,
) : SearchSourceUseCase {

    /**
     * Metadata of the last successful page; null means no page has loaded for the current search,
     * so the next load-more starts from the first page.
     */
    private var metadata: Metadata? = null
    /**
     * Compared with each input's search to tell a continuation from a new search.
     */
    private var searchParams: AdSearch = Defaults.defaultConfig

    /**
     * We need to save page index to understand if current page is first or not.
     */
    private var pageIndex = 1

    override suspend fun process(input: SearchSourceUseCase.Input): Either<LoadResult, SearchResponse<ListItem2>> {
        // Paging continues only when the search is unchanged and the source is LOAD_MORE; any
        // other source or any changed search resets state and loads page one.
        val loadMoreAds = searchParams == input.adSearch && input.searchSource == SearchSource.LOAD_MORE
        return if (loadMoreAds) {
            if (metadata == null) {
                metadata = null
                pageIndex = 1
                loadFirstPageAds()
            } else if (metadata!!.hasNextPageToken()) {
                // Incremented before loading so the metadata stored by loadAds carries the new
                // number, e.g. page 1 loaded with a next token present becomes 2.
                pageIndex++
                loadAds((metadata)?.nextPageToken ?: "0,0,0")
            } else {
                // Without a next-page token the listing is exhausted and no request is made.
                Either.Left(LoadResult.NoMoreItems)
            }
        } else {
            searchParams = input.adSearch
            metadata = null
            pageIndex = 1
            loadFirstPageAds()
        }
    }

    private suspend fun requestAdSearch(listingMap: Map<String, String>): ListingAdResponse? {
        // A failed response becomes null, so a failed gallery request just leaves gallery ads out
        // of the page.
        return searchService.fetchGallerizedItems(listingMap).getOrNull()
    }

    private suspend fun fetchGeoBoostedAds(listingMap: Map<String, String>?): ListingAdResponse? {
        if (listingMap == null) {
            return null
        }
        val currentCategory = searchParams.firstCategory

        // The geo-boost request is made only when the flag is enabled and the search's first
        // category is in the configured list; otherwise the result is null with no network call.
        val config = FeatureFlags[geoBoostToggle] as GeoBoostConfig

        val isCategorySupported = config.enabled &&
            currentCategory != null &&
            config.categories.contains(currentCategory)

        return if (isCategorySupported) {
            searchService.fetchGeoBoostedItems(listingMap).getOrNull()
        } else {
            null
        }
    }

    private suspend fun loadFirstPageAds(): Either<LoadResult, SearchResponse<ListItem2>> {
        // The first page is requested with the pin "0,0,0", the same pin used as fallback when
        // continuing.
        return loadAds("0,0,0")
    }

    private suspend fun loadAds(pin: String): Either<LoadResult, SearchResponse<ListItem2>> {
        // The listing map is built on the application-scope dispatcher, and all three requests
        // below use it.
        val adTypeSuccessHandler = withContext(contextProvider.applicationScope) {
            adSearchToParametersMapUseCase.transform(BoostMapUseCase.Input(searchParams, pin))
        }

        // gallerized and geo boosted ads are requested in parallel
        val (adsResponse, geoBoostedResponse) = coroutineScope {
            // coroutineScope waits for both children, so both side requests complete before the
            // main fetchItems call starts, and the later awaits return at once.
            Pair(
                async { requestAdSearch(adTypeSuccessHandler.listingMap) },
                async { fetchGeoBoostedAds(adTypeSuccessHandler.listingMap) },
            )
        }

        val usePhoneMask = FeatureFlags[phoneNumberMaskEnabledToggle] as Boolean
        // When phone masking is enabled the main request carries this client tag, otherwise an
        // empty tag.
        val clientTag = if (usePhoneMask) "phone_number_mask" else ""

        return searchService
            .fetchItems(adTypeSuccessHandler.listingMap, clientTag)
            .flatMap { response ->
                val ads = adsResponse.await()?.ads
                val geoBoostedAds = geoBoostedResponse.await()?.ads

                // pageIndex was set by process, so this tells the scorer whether banners are being
                // placed on the first page.
                val isLoadFirstPage = pageIndex == 1
                val lines = response.lines ?: 0

                // A zero or missing line count yields an empty page, skipping ads, gallery, geo
                // boost and banners.
                val feedItems: List<ListItem2> = if (lines == 0) {
                    emptyList()
                } else {
                    buildList<ListItem2> {
                        response.ads?.map {
                            val ad = it.toListingAd()
                            AdItem(ad, adMainInfoUseCase.toItems(ad))
                        }?.let { addAll(it) }
                        // Gallery and geo-boost items are inserted only when more than five lines
                        // came back, starting at index 5, after the first five regular ads.
                        if (lines > 5) {
                            // add gallerized ads
                            addAll(
                                5,
                                ads?.map {
                                    val ad = it.toListingAd()
                                    GalleryAdItem(ad, adMainInfoUseCase.toItems(ad))
                                } ?: emptyList(),
                            )

                            // The geo-boost block goes right after the gallery ads: with 3 gallery
                            // ads it lands at index 8, with none at index 5.
                            val currentLastPosition = if (ads.isNullOrEmpty()) 5 else ads.size + 5
                            // add geo boosted ads
                            val currentCategory = searchParams.firstCategory

                            // The category check is repeated here, so geo-boosted ads are added
                            // only if the current config admits the category.
                            val config = FeatureFlags[geoBoostToggle] as GeoBoostConfig

                            val isCategorySupported = config.enabled &&
                                currentCategory != null &&
                                config.categories.contains(currentCategory)

                            if (isCategorySupported && !geoBoostedAds.isNullOrEmpty()) {
                                val adList = geoBoostedAds.map { it.toListingAd() }
                                val finalVertical = verticalInteractor.findVertical(
                                    currentCategory ?: Defaults.defaultStrategy.id,
                                )
                                // All geo-boosted ads are grouped into one item at a single
                                // position rather than spread through the list.
                                val item = GeoBoostAdItem(adList, finalVertical)
                                add(currentLastPosition, item)
                            }
                        }

                        // add scorer banners
                        bannerStrategy.score(this, isLoadFirstPage)
                    }
                }

                val page = Page(feedItems)

                // Stored before returning so the next load-more call can read the next-page token,
                // which comes from the response pin.
                metadata = Metadata(
                    totalCount = response.totalCountInt,
                    nextPageToken = response.pin,
                    pageNumber = pageIndex,
                )

                Either.Right(SearchResponse(metadata = metadata!!, page = page))
            }
            .mapLeftToThrowable()
            .mapLeft {
                // Any failure, including a failed main fetch, surfaces as a generic load result
                // wrapping the throwable, and the stored metadata is not updated.
                LoadResult.Generic(it)
            }
    }
}
