/*
 * Drives a shop's ad-results page: it builds the search from the shop's categories, runs it
 * through the shop search repository in coroutines, and hands each page or error to the view.
 * Successful pages pile up in loadedPages so reload can redraw them without a network call, and
 * currentPage makes sure each page number is tracked only once. Favourite state comes from RxJava
 * streams on the favourites store. A heart tap either toggles the favourite or, when logged out,
 * stores a PendingFavoriteAction that onResume replays after login. setShop must run before any
 * search, because the lateinit shop is read while building and paging searches.
 */
package it.subito.shops.impl.detail

import androidx.core.os.bundleOf
import app.core.Either
import app.favorites.FavoriteOperationError
import app.favorites.FavoriteOperation
import app.favorites.FavoriteStateProvider
import app.favorites.FavoritesStore
import app.favorites.SaveFavoriteEvent
import app.favorites.UnsaveFavoriteEvent
import app.favorites.provider.FavoritesHiddenProvider
import app.favorites.provider.FavoritesVisibleProvider
import app.listitems.ShopListItem
import app.reply.ReplyChannel
import app.reply.ReplyChannelResolver
import app.shops.ShopInfo
import app.tracking.event.AppsFlyerEvent
import app.tracking.event.Tracker2
import valvabex.ShowPhoneNumberEvent
import adinfo.labels.AdInfoCategoryLabelMapper
import ads2.AdType
import ads2.Category2
import ads2.ListingAd
import ads2.encodePayload
import errors2.ErrorType
import errors2.ErrorMapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import it.subito.addetail.impl.ui.AttributesCache
import it.subito.connectivity.impl.ConnectivityManagerImpl
import it.subito.favorites.api.PendingFavoriteAction
import it.subito.favorites.impl.dialog.FavoriteThresholdDialogFragment
import it.subito.search.api.listing.SearchSource
import it.subito.search.impl.contact.ContactAdvertiserDialog
import it.subito.search.impl.search.ShopSearchRepositoryImpl
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.HttpException
import search.geo.SearchResponse
import search.listing.RefreshResult
import search3.AdSearch
import search3.Defaults
import search3.SortOrder
import search3.UnknownLocation
import session.credentials.SessionState
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * Serves as its own CoroutineScope, so every launch below runs on the main dispatcher under one
 * SupervisorJob that clear cancels.
 */
class ShopResultsPresenter(
    private val shopSearchRepository: ShopSearchRepositoryImpl,
    val favoriteRepository: FavoritesStore,
    private val connectivityManager: ConnectivityManagerImpl,
    private val tracker: Tracker2,
    private val view: ShopDetailContract,
    private val backgroundScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    val sessionStatusProvider: SessionState,
    private val favoritesAddErrorHelperProvider: FavoritesVisibleProvider,
    private val favoritesRemoveErrorHelperProvider: FavoritesHiddenProvider,
    private val contextProvider: DispatcherProvider,
    private val adMainInfoUseCase: AdInfoCategoryLabelMapper
) : ShopDetailCallbacks, CoroutineScope {

    /**
     * Read by search, searchExpandedGeo and canLoadMore; reading it before setShop throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shop: ShopInfo
    private val compositeDisposable = CompositeDisposable()
    /**
     * Starts as not-favourite, so a tap before the first load takes the add path.
     */
    private var favoritesState: FavoriteStateProvider = FavoriteStateProvider.notFavoriteState
    /**
     * Written only through normalizeAdSearch, so it never holds SortOrder.Relevance.
     */
    private var adSearch: AdSearch = Defaults.defaultConfig
    private var allCategoriesSearch: Boolean = false
    /**
     * Every successful page in arrival order. It is emptied by each new search and replayed by
     * reload.
     */
    private val loadedPages = ArrayList<SearchResponse<ShopListItem>>()
    private var pendingFavoriteAction: PendingFavoriteAction? = null

    private var favoritesSubscription: Disposable? = null
    /**
     * Set by onResume, which already subscribed to favourites, so the next refreshFavorites call
     * returns once without subscribing again.
     */
    private var skipReload = false
    /**
     * Highest page number already tracked. It is reset to 0 by each new search, but not by reload,
     * so replayed pages are not tracked twice.
     */
    private var currentPage: Int = 0
    /**
     * With a SupervisorJob, a failing launch does not cancel the other launches in this scope.
     */
    private val coroutineScope = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = contextProvider.getMainDispatcher() + coroutineScope

    /**
     * Runs while the page is shown: each login or logout reloads the favourites.
     */
    suspend fun start() {
        LoginChangesListenerJob(this).listen()
    }

    /**
     * The empty page's button: retry the search, or widen it beyond the shop's filters.
     */
    fun onEmptyItemActionClicked(action: ShopListItem.EmptyItem.EmptyAction?) {
        when (action) {
            ShopListItem.EmptyItem.EmptyAction.RETRY -> view.retrySearch()
            ShopListItem.EmptyItem.EmptyAction.EXPAND -> searchExpandedGeo()
            else -> {}
        }
    }

    fun setAllCategoriesSearch(allCategoriesSearch: Boolean) {
        this.allCategoriesSearch = allCategoriesSearch
    }

    fun setShop(shop: ShopInfo) {
        this.shop = shop
    }

    fun observeFavorites() {
        // Only error events pass the ofType filter. This subscription is kept outside
        // compositeDisposable, so clear leaves it alive; only unsubscribeFavorites disposes it.
        favoritesSubscription = favoriteRepository.favoriteChanges
            .observeOn(uiScheduler)
            .ofType(FavoriteOperationError::class.java)
            .subscribe { errorInfo: FavoriteOperationError -> handleFavoriteError(errorInfo) }
    }

    fun clear() {
        compositeDisposable.clear()
        // Cancelling the scope's job also means later launch calls in this presenter start already
        // cancelled, so no search or favourite call runs after clear.
        cancel()
    }

    fun unsubscribeFavorites() {
        favoritesSubscription?.dispose()
    }

    private fun handleFavoriteError(errorInfo: FavoriteOperationError) {
        // ADD failures are mapped by the visible provider; every other operation type is mapped by
        // the hidden provider.
        val favoritesErrorHelper: ErrorMapper =
            if (errorInfo.type === FavoriteOperation.ADD) {
                favoritesAddErrorHelperProvider.get() as ErrorMapper
            } else {
                favoritesRemoveErrorHelperProvider.get() as ErrorMapper
            }
        val error = favoritesErrorHelper.fromThrowable(errorInfo.throwable)

        when (error.errorType) {
            ErrorType.QUOTA_EXCEEDED -> {
                // Fails if the provider has not been injected yet
                view.thresholdFragmentProvider
                val dialogFragment = FavoriteThresholdDialogFragment()

                dialogFragment
                    .show(view.parentFragmentManager, "quota_error_dialog")
            }
            ErrorType.NOT_LOGGED -> {
                // Only a ListingAd can be stored for replay. Any other ad type leaves
                // pendingFavoriteAction null, so nothing is retried after the login.
                pendingFavoriteAction = (errorInfo.ad as? ListingAd)?.let {
                    PendingFavoriteAction(it, errorInfo.type)
                }

                view.startFavoritesLogin()
            }
            else -> {
                view.showSnackbar(error.stringRes)
            }
        }
    }

    private fun onFavoritesStateLoaded(favoritesState: FavoriteStateProvider) {
        this.favoritesState = favoritesState
        view.setFavoritesCache(favoritesState)
    }

    private fun onFavoritesStateUpdated(favoritesState: FavoriteStateProvider) {
        this.favoritesState = favoritesState
        view.setFavoritesCache(favoritesState)
    }

    private fun renderResult(response: SearchResponse<ShopListItem>) {
        val metadata = response.metadata

        // Three cases: an empty first page, a first page with items, and any later page, which is
        // appended.
        if (metadata.isFirstPage() && metadata.isEmpty()) {
            view.updateItemAt(0)
            // Passes canLoadMore, so whether the empty page offers more depends on the same rule
            // that shows the loading row.
            view.showNoResults(canLoadMore())
            view.setPaginationVisible(false)
            view.trackShopSearch(response)
        } else if (metadata.isFirstPage()) {
            val items = convertToItems(response.page.items)
            view.showAds(items)
            view.hideFooter(false)
            view.setPaginationVisible(false)
            view.startScrollTracking()
            val pageNumber = metadata.pageNumber
            // Example: after restoreState sets currentPage to 3, a rendered page 2 is not tracked
            // again.
            if (pageNumber > currentPage) {
                view.trackShopSearch(response)
                currentPage = pageNumber
            }

            // The empty-first-page branch passes 0 here instead of totalCount.
            view.updateItemAt(metadata.totalCount)

            // A loading row appears only when the response has a next-page token and canLoadMore
            // allows paging.
            if (metadata.hasNextPageToken() && canLoadMore()){
                view.showLoadingItem()
            }
        } else {
            val items = convertToItems(response.page.items)
            view.appendAds(items)
            view.startScrollTracking()
            view.hideFooter(false)
            view.showLoadingIndicator(false)
            view.setPaginationVisible(false)
            val currentPage = metadata.pageNumber
            if (currentPage > this.currentPage) {
                view.trackShopSearch(response)
                this.currentPage = currentPage
            }
            if (metadata.hasNextPageToken() && canLoadMore()) {
                view.showLoadingItem()
            }
        }
    }

    private fun convertToItems(adList: List<ShopListItem>): ArrayList<ShopListItem> {
        val converted = ArrayList<ShopListItem>(adList.size)

        for (item in adList) {
            if(item is ShopListItem.AdListItem) {
                // Mutates the item in place with the category labels for its ad. Items that are
                // not ads are copied over unchanged.
                item.adMainInfoList = adMainInfoUseCase.toItems(item.listingAd)
            }
            converted.add(item)
        }
        return converted
    }

    private fun showResults(
        search: AdSearch,
        source: SearchSource
    ) {
        // For an all-categories search the view gets a copy with the default category, the Buy ad
        // type and no filters, while adSearch itself keeps the shop's active categories.
        if (allCategoriesSearch) {
            val keyword =
                AdType.joinIds(setOf(AdType.Buy))
            val defaultCategory: List<String> = listOf(Defaults.getDefaultStrategy().id)
            val searchForClosedView =
                search.copy(categories = defaultCategory, adType = keyword, searchFilters = listOf())
            view.setSearch(searchForClosedView, source)
        } else {
            view.setSearch(search, source)
        }
    }

    private fun canLoadMore(): Boolean {
        // Checked in order: a keyword or a price sort always allows paging; otherwise an
        // all-categories search, or a shop with at most one active category, forbids it. Example:
        // no keyword, DateDesc, one active category gives false.
        return when {
            adSearch.keyword != null ->
                true
            listOf(SortOrder.PriceAsc, SortOrder.PriceDesc).contains(adSearch.orderBy) ->
                true
            allCategoriesSearch ->
                false
            shop.shop.activeCategories.size <= 1 ->
                false
            else ->
                true
        }
    }

    fun openAd(ad: ListingAd) {
        view.openAdDetail(ad)
    }

    fun contactAdvertiser(ad: ListingAd) {
        // Tracked for every ad, but the dialog opens only when the reply channel is PHONE.
        tracker.track(ShowPhoneNumberEvent(ad))
        if (ReplyChannelResolver.getChannel(ad) === ReplyChannel.PHONE) {
            val fragment = ContactAdvertiserDialog()
            // The ad reaches the dialog as an encoded payload under the "listing_ad" key.
            fragment.arguments = bundleOf("listing_ad" to ad.encodePayload())
            view.childFragmentManager.beginTransaction().add(fragment, "contact").commit()
        }
    }

    fun searchExpandedGeo() {
        // Keeps the current keyword and other fields, but forces the Buy ad type, an unknown
        // location and newest-first ordering.
        val newSearch = adSearch.copy(
            adType = AdType.joinIds(setOf(AdType.Buy)),
            location = UnknownLocation(),
            orderBy = SortOrder.DateDesc
        ).let { search ->
            shop.shop.activeCategories.let {
                // A single-category shop keeps that category along with the current filters.
                // Otherwise the default strategy is used and the filters are cleared, because they
                // may not fit it.
                if (it.size == 1) {
                    search.copy(categories = listOf(it.first()))
                } else {
                    search.copy(
                        categories = listOf(Defaults.getDefaultStrategy().id),
                        searchFilters = listOf(),
                    )
                }
            }
        }

        // search recomputes allCategoriesSearch from the first category of this new search.
        search(search = newSearch, source = SearchSource.EXPANDED_GEO_SEARCH)
    }

    fun onFavoriteClicked(ad: ListingAd) {
        // LOADING ignores the tap, so no second request starts while one is pending.
        when (favoritesState.getFavoriteState(ad.urn)) {
            FavoriteStateProvider.FavoriteState.FAVORITE -> removeFavorite(ad)
            // When logged out, the add is stored and login starts; onResume replays it once the
            // page returns.
            FavoriteStateProvider.FavoriteState.NOT_FAVORITE -> if (!sessionStatusProvider.isAuthenticated) {
                pendingFavoriteAction =
                    PendingFavoriteAction(ad, FavoriteOperation.ADD)
                view.startFavoritesLogin()
            } else {
                saveFavorite(ad)
            }
            FavoriteStateProvider.FavoriteState.LOADING -> {}
        }
    }

    fun onResume() {
        val subscription: Disposable =
            favoriteRepository.observeFavorites(true)
                .observeOn(uiScheduler)
                .subscribe { favoritesState: FavoriteStateProvider ->
                    this.onFavoritesStateLoaded(
                        favoritesState
                    )
                }
        // Tells the next refreshFavorites to skip its own subscription.
        skipReload = true
        compositeDisposable.add(subscription)
        // A stored action is replayed once and then dropped; an action that is not adding removes
        // the favourite.
        pendingFavoriteAction?.let {
            if (it.isAdding) {
                saveFavorite(it.ad)
            } else {
                removeFavorite(it.ad)
            }

            pendingFavoriteAction = null
        }
    }

    private fun saveFavorite(ad: ListingAd) {
        // Tracking runs before the store call, whatever that call's outcome.
        tracker.track(SaveFavoriteEvent(ad, null))
        tracker.track(AppsFlyerEvent("favorite_add", AttributesCache().create(ad)))
        launch {
            favoriteRepository.addFavorite(ad)
        }
    }

    private fun removeFavorite(ad: ListingAd) {
        tracker.track(UnsaveFavoriteEvent(ad, null))
        launch {
            favoriteRepository.removeFavorite(ad)
        }
    }

    fun saveState(): ResultsState {
        // loadedPages is not saved, so after restoreState, reload finds no cached pages and runs a
        // fresh search.
        return ResultsState(adSearch, currentPage, pendingFavoriteAction)
    }

    fun isAllCategoriesSearch(): Boolean = allCategoriesSearch

    fun search(
        search: AdSearch,
        source: SearchSource
    ) {
        // Recomputed on every search, overriding setAllCategoriesSearch.
        allCategoriesSearch = Category2.TUTTE_LE_CATEGORIE.id == search.firstCategory

        // An all-categories search is narrowed to the shop's active categories, with the Buy ad
        // type.
        val search2 = if (allCategoriesSearch) {
            val keyword =
                AdType.joinIds(setOf(AdType.Buy))
            search.copy(
                categories = shop.shop.activeCategories,
                adType = keyword
            )

        } else {
            search
        }

        // With no first category left, the search falls back to the shop's pro categories, with
        // the Buy ad type.
        val search3 = if (search2.firstCategory.isNullOrEmpty()) {
            val keyword =
                AdType.joinIds(setOf(AdType.Buy))
            search2.copy(categories = shop.shop.proCategories, adType = keyword)
        } else {
            search2
        }

        // Both the launched request and showResults read adSearch, so they see the normalised
        // search.
        normalizeAdSearch(search3)
        currentPage = 0
        view.refreshScrollListener()
        loadedPages.clear()
        view.setPaginationVisible(true)
        view.showLoadingIndicator(false)
        view.hideFooter(false)
        view.clearResults()
        // The result is handled later on the main dispatcher, while showResults below runs right
        // away.
        launch {
            onSearchResult(shopSearchRepository.performNewSearch(adSearch))
        }
        showResults(adSearch, source)
    }

    private fun onSearchResult(result: Either<RefreshResult, SearchResponse<ShopListItem>>) {
        when (result) {
            is Either.Right -> onSearchResult(result.value)
            is Either.Left -> onSearchResult(result.value)
        }
    }

    private fun onSearchResult(refreshResult: RefreshResult) {
        // Running out of pages is silent: there is no error and no change to the view.
        if (refreshResult is RefreshResult.NoMoreItems) return

        with(view) {
            // A full error screen appears only when no page has loaded yet; otherwise a snackbar
            // keeps the pages already shown.
            if (refreshResult is RefreshResult.Error && loadedPages.isEmpty()) {
                val errorRes = when (val throwable = refreshResult.throwable) {
                    is HttpException -> when {
                        // HTTP 5xx, HTTP 4xx and lower codes each get their own message; the
                        // second value is false only for 4xx.
                        throwable.code() >= 500 -> Pair(R.string.ad_list_error_wrong, true)
                        throwable.code() >= 400 -> Pair(2132018239, false)
                        else -> Pair(R.string.ad_list_error_no_connection, true)
                    }
                    is IOException ->
                        if (connectivityManager.isConnected) {
                            Pair(R.string.ad_list_error_loading, true)
                        } else {
                            Pair(R.string.ad_list_connection_error, true)
                        }
                    else -> Pair(R.string.ad_list_error_no_connection, true)
                }

                showError(
                    errorRes.first,
                    errorRes.second
                )
                setPaginationVisible(false)
                updateItemAt(0)
            } else {
                showSnackbar(R.string.ad_list_error_loading)
                showLoadingIndicator(false)

                // Restarts the scroll tracking that loadMore stopped, so scrolling can request the
                // page again.
                view.startScrollTracking()
            }
        }
    }

    private fun onSearchResult(searchResponse: SearchResponse<ShopListItem>) {
        loadedPages.add(searchResponse)
        renderResult(searchResponse)
    }

    fun loadMore() {
        // Stops scroll tracking so that no second loadMore fires while a page is loading;
        // renderResult or the error path restarts it.
        view.stopScrollTracking()
        launch {
            onSearchResult(shopSearchRepository.loadNextPage(adSearch))
        }
        // The indicator follows hasNextPage as it reads at the time of this call.
        view.showLoadingIndicator(shopSearchRepository.hasNextPage())
    }

    fun refreshFavorites() {
        if (skipReload) {
            skipReload = false
            return
        }

        // When logged out, the store is not queried; every ad shows as not favourite.
        val favoritesObservable = if (sessionStatusProvider.isAuthenticated) {
            favoriteRepository.observeFavorites(false)
        } else {
            Observable.just(FavoriteStateProvider.notFavoriteState)
        }

        val subscription: Disposable = favoritesObservable
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .subscribe { favoritesState: FavoriteStateProvider -> onFavoritesStateUpdated(favoritesState) }
        compositeDisposable.add(subscription)
    }

    fun reload() {
        showResults(adSearch, SearchSource.RELOAD)
        // Cached pages are redrawn in order with no network call. Only when nothing is cached does
        // a fresh search run.
        if (loadedPages.isNotEmpty()) {
            for (data in loadedPages) renderResult(data)
        } else {
            search(adSearch, SearchSource.RELOAD)
        }
    }

    fun restoreState(state: ResultsState) {
        // Null params leave the current adSearch untouched.
        state.params?.let { normalizeAdSearch(it) }
        currentPage = state.lastPageNumber
        pendingFavoriteAction = state.pendingFavoriteAction
    }

    private fun normalizeAdSearch(new: AdSearch) {
        // Relevance is replaced by DateDesc; for example, a restored Relevance search becomes
        // newest-first.
        adSearch = if (new.orderBy == SortOrder.Relevance) {
            new.copy(orderBy = SortOrder.DateDesc)
        } else {
            new
        }
    }
}
