/*
 * Drives a search-results listing screen. It holds the current AdSearch, runs it through the
 * search use case, and sends each page result to the view as a first page, an appended page, a
 * zero-results state or an error. Filter chips, sorting, radius, intent results and restored state
 * each build a new AdSearch that goes through evaluateNewSearch or load. load resets paging, the
 * banner pool and the interstitial scope before it launches the query. Successful pages are kept
 * in pendingResults so refresh can replay them, and loadedItemsCount gives banners absolute
 * positions across pages. Favorites and saved searches survive a login round-trip through
 * pendingFavoriteAction and skipNextResume, and interstitial ads hold back ad-detail navigation
 * through pendingAdClick.
 */
package it.subito.listing.ui

import app.intent.IntentFactory
import ads2.Category2
import ads2.Ad
import ads2.ListingAd
import ads2.UrnUtils
import search3.AdSearch
import search3.ZoneLocation
import search3.Location2
import search3.LocationFormatter
import search3.RadiusDistance
import search3.SortOrder
import search3.TownLocation
import search3.Defaults
import search3.fromBytes
import search3.toBytes
import app.ads.banner.PagePlacement
import app.ads.Destination
import app.sizing.Size2
import adv.toggles.ListingInterstitialAdvToggle
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.auth.Token
import autocomplete.handler.SuspendResultHandler
import ads.source.AdView
import ads.source.AdViewManager
import ads.source.PageSource
import toggles.listing.BigCellCarouselCategoriesToggle
import toggles.listing.BigCellsWithCarouselToggle
import kotlinx.serialization.protobuf.ProtoBuf
import app.network.isUnauthorized
import app.carousel.CarouselPolicy
import app.category2.CategoryRegistry
import app.connection.ConnectionRepository
import app.reply.ReplyChannel
import app.reply.ReplyChannelResolver
import app.easteregg.SearchEasterEggListener
import app.favorites.FavoriteOperation
import app.favorites.FavoriteStateProvider
import app.favorites.FavoriteOperationError
import errors2.ErrorMapper
import app.favorites.FavoritesStore
import app.favorites.SaveFavoriteEvent
import app.favorites.UnsaveFavoriteEvent
import app.favorites.provider.FavoritesHiddenProvider
import app.favorites.provider.FavoritesVisibleProvider
import app.search.FiltersContract
import app.search.SearchSourceHolder
import app.search.SearchTermFilter
import search.SearchMode
import analytics.filters.FilterChipClickedEvent
import ads.labels.mapToItems
import ads.labels.FilterOptionFiltersRowItem
import ads.labels.FilterRowItem
import ads.labels.IntentProvider
import ads.labels.UriOptionFiltersRowItem
import app.filters.FlagFilter
import app.filters.ListFilter
import app.filters.RangeFilter
import app.favorites.state.PlaybackController
import app.favorites.state.SearchState
import feature.toggles.HoustonTracker
import app.flow.FlowController
import app.flow.ActivityHandler
import app.ads.banner.CollapsedState
import app.ads.banner.LoadingSuccessfulState
import it.subito.R
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import it.subito.ad.ui.baseview.CarouselView.Sides
import it.subito.addetail.api.router.TrackingData
import it.subito.favorites.api.PendingFavoriteAction
import it.subito.listing.ui.utils.ViewTypePreference
import it.subito.listing.ui.widget.ListingHeaderView
import it.subito.selvora.api.bottomsheet.FilterSelection
import it.subito.selvora.impl.AdSearchFilterUpdater
import it.subito.login.api.AuthenticationSource
import it.subito.search.api.listing.SearchSource
import it.subito.survey.api.SurveyUseCase
import androidx.core.text.util.SavedSearchesReader
import savedsearch.SavedSearchesDialog
import it.subito.survey.api.SurveyParam
import it.subito.survey.api.SurveyProvider2
import it.subito.thread.api.DispatcherProvider
import it.subito.vertical.api.Vertical
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import valvabex.PhoneCallClickEvent
import valvabex.FilterClickEvent
import valvabex.GalleryClickEvent
import valvabex.GeoBoostedCarouselEvent
import valvabex.ExpandedGeoSearchEvent
import valvabex.GallerySwipeEvent
import app.core.Either
import network.NetworkError
import search.listing.LoadResult
import search.listing.SearchExpansionUseCase
import search.listing.SearchSourceUseCase
import app.feed.item.AdItem
import app.feed.item.BannerItem
import app.feed.item.GalleryAdItem
import app.feed.item.GeoBoostAdItem
import app.feed.item.ListItem2
import timber.log.Timber
import app.analytics.LoginIntentFactory
import app.launch.IntentFactory as ActivityIntentFactory
import performance.PerformanceTrack
import performance.PerformanceTrackListener
import app.ralvedor.RalveDorEntryPointEvent
import app.ralvedor.RalveDorMainButtonClickEvent
import app.ralvedor.RalveDorZeroResultsButtonClickEvent
import app.labels.EventLabelMapper
import app.labels.StringValidator
import retrofit2.HttpException
import badge.counter.SavedAdSearch
import badge.counter.SavedSearchesRepository
import app.tracking.events2.SavedSearchEvent
import app.tracking.events2.SearchUiEvent
import app.items.ScreenNavigator
import app.items.SearchFilterProvider
import app.items.SearchHighlighter
import app.items.SearchStateHolder
import app.tracking.search.SearchEngagementEvent
import app.tracking.events2.UIElementEvent
import analytics.search.SearchBarClickEvent
import app.tracking.search.SearchClickEvent
import search.geo.SearchResponse
import app.search2.ControlState
import session.credentials.SessionState
import app.tracking.event.AppsFlyerEvent
import app.tracking.event.Tracker2
import app.tracking.event.FirebaseEvent
import vertical.VerticalInteractor
import app.layouts.ListLayout

/**
 * Presenter that implements ListingView and is also a CoroutineScope, so every bare launch call
 * below runs on the main dispatcher under presenterScope. The context parameter is not stored as a
 * field; it is only handed to the ad view pool in init.
 */
class SearchResultsPresenter(
    context: Context,
    private val performListingSearchUseCase: SearchSourceUseCase,
    internal val favoriteRepository: FavoritesStore,
    private val connectivityManager: ConnectionRepository,
    private val tracker: Tracker2,
    private val performanceTracker: PerformanceTrackListener,
    private val view: ListingView2,
    private val backgroundScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    internal val sessionStatusProvider: SessionState,
    private val favoritesAddErrorHelperProvider: FavoritesVisibleProvider,
    private val favoritesRemoveErrorHelperProvider: FavoritesHiddenProvider,
    private val savedSearchesInteractor: SavedSearchesRepository,
    private val latestSearchRepository: SearchStateHolder,
    private val expandLocationUseCase: SearchExpansionUseCase,
    private val searchTrackingInfoProvider: ControlState,
    private val appsFlyerEventAttributesFactory: Token,
    private val viewTypePreference: ViewTypePreference,
    private val verticalInteractor: VerticalInteractor,
    private val savedSearchErrorHelper: ErrorMapper,
    private val searchEasterEgg: SearchEasterEggListener,
    private val floatingBellPresenter: PlaybackController,
    private val bigCellsWithCarouselEnabled: BigCellsWithCarouselToggle,
    private val bigCellsWithCarouselCategories: BigCellCarouselCategoriesToggle,
    private val surveyProvider: SurveyProvider2,
    private val carouselOnboardingInteractor: CarouselPolicy,
    private val isRalveDorCategoryUseCase: StringValidator,
    private val getRadiusDistanceUseCase: EventLabelMapper,
    private val ralveDorRouter: app.labels.IntentProvider,
    private val listingInterstitialAdvCache: FlowController,
    private val listingInterstitialAdvEnabled: ListingInterstitialAdvToggle,
    private val houstonTracker: HoustonTracker,
    private val contextProvider: DispatcherProvider,
    private val getChipsFiltersUseCase: FiltersContract,
    private val miveVioPool: AdViewManager,
    private val showFilterInfoUseCase: SearchTermFilter,
    private val getFormattedLocationUseCase: LocationFormatter,
    private val listingAudienceExtensionUseCase: SuspendResultHandler,
    private val selvoRaRouter: IntentProvider,
    private val adDetailRouter: IntentFactory,
    private val mainRouter: ActivityIntentFactory,
    private val loginRouter: LoginIntentFactory,
    private val searchSuggestionsRouter: ScreenNavigator,
    private val originalSearchSourceDataStore: SearchSourceHolder,
    private val sourceLabel: String?,
    private val sourceSubLabel: String?,
    private val getGenericSearchFiltersListUseCase: SearchFilterProvider,
    private val searchRequestMapper: AdSearchFilterUpdater,
    private val searchRecapGenerator: SearchHighlighter,
) : ListingView, CoroutineScope {

    // String keys for tracking. ETA_LISTING_INTERSTITIAL_BANNER names the performance trace that
    // onInterstitialLoaded starts and stopInterstitialLoadTrace ends, so both calls must keep
    // using the same constant.
    companion object {
        private const val ETA_LISTING_INTERSTITIAL_BANNER = "listing_int_adv_load"
        private const val ETA_LISTING_INTERSTITIAL_BANNER_SUCCESS = "listing_int_adv_load_success"
        private const val TRACKING_ON_FILTERS_CHANGED = "subito_open_filter_dialog"
    }

    // Subscription to favorite-operation errors created in onPause and disposed in clearBanner.
    private var viewSubscription: Disposable? = null
    // Highest page number already sent to trackListingResults for the current search. load resets
    // it to 0 and restoreState restores it, and the page-tracking branches compare against it so
    // that no page is tracked twice.
    private var lastPage = 0
    // Count of items delivered so far for the current search, used as the offset that turns a
    // page-relative banner index into a list-wide position. load and refresh reset it to 0 before
    // pages are processed again.
    private var loadedItemsCount = 0
    // Set by onLoginResult after a favorites login, which already subscribes to favorite state
    // itself. The next reloadListing reads it, clears it and returns without making a second
    // subscription.
    private var skipNextResume = false
    // Ad and operation to replay after login. It is set when an unauthenticated user taps add or
    // when a favorite error asks for login, saved through searchState, restored in restoreState,
    // and cleared once onLoginResult replays it.
    private var pendingFavoriteAction: PendingFavoriteAction? = null
    // Ad tapped while an interstitial was on screen. openPendingAdDetail opens it and clears it
    // when the interstitial reports CollapsedState.
    private var pendingAdClick: AdItem? = null
    // Holds carouselOnboardingInteractor.shouldShowCarousel() as taken on the last non-empty first
    // page, and is exposed through hasPendingAds.
    private var hasMorePages = false
    // Favorite-state subscriptions from reloadListing and onLoginResult. They are disposed
    // together only in stop.
    private val disposables = CompositeDisposable()
    // Latest favorite state for all ads, read per urn by onFavoriteClicked. Until the first
    // emission it is the not-favorite state, so any tap before then is handled as an add.
    private var currentState: FavoriteStateProvider = FavoriteStateProvider.notFavoriteState
    // The search the screen currently shows. load replaces it, restoreState reloads it from a
    // bundle, and loadChips rewrites its searchFilters.
    private var adSearch: AdSearch = Defaults.getDefaultConfig()
    // Chip rows from the last loadChips call, passed back to the chips use case as the previous
    // chip state.
    private var filters: List<FilterRowItem> = emptyList()
    // Every successful page response since the last load, in arrival order. refresh replays them
    // instead of searching again. handleSearchResult treats an empty list as "no page loaded yet"
    // when it picks the full-screen error state.
    private val pendingResults = ArrayList<SearchResponse<ListItem2>>()

    // Categories whose default layout in getViewType is BIG_LIST. For example, a search in AUTO
    // defaults to big cells and a search with no category defaults to small ones, before the saved
    // preference is applied.
    private val bigListCategoryIds = listOf(
        Category2.MOTORI.id,
        Category2.AUTO.id,
        Category2.ACCESSORI_AUTO.id,
        Category2.MOTO.id,
        Category2.ACCESSORI_MOTO.id,
        Category2.NAUTICA.id,
        Category2.CARAVAN_CAMPER.id,
        Category2.VEICOLI_COMMERCIALI.id,
        Category2.IMMOBILI.id,
        Category2.APPARTAMENTI.id,
        Category2.CAMERE_POSTI_LETTO.id,
        Category2.VILLE_SINGOLE_SCHIERA.id,
        Category2.TERRENI_RUSTICI.id,
        Category2.GARAGE_BOX.id,
        Category2.LOFT_MANSARDE.id,
        Category2.CASE_VACANZA.id,
        Category2.UFFICI_LOCALI_COMMERCIALI.id
    )

    // Parent Job for coroutineContext. Every coroutine started with launch in this class is its
    // child, so cancelling it in stop ends them all.
    private val presenterScope = Job()

    // Prepares the ad view pool at construction, before load, getBanner or handleSearchSuccess can
    // call loadAds on it.
    init {
        miveVioPool.initialize(context, 15)
    }

    // Scope for the interstitial flows, reset on every new search
    private val coroutineScope = CoroutineScope(contextProvider.mainDispatcher + SupervisorJob())

    // Builds a fresh context on each read, but always around the same presenterScope Job, so
    // cancellation reaches every launched coroutine.
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + presenterScope

    // Picks the vertical from the first category, or from the all-categories id when the search
    // has none.
    override fun getVertical(): Vertical =
        verticalInteractor.findVertical(getCategoryId(adSearch))

    // Starts two long-running coroutines under presenterScope, which keep going until stop cancels
    // it, and then starts the floating bell presenter.
    override fun start() {
        launch {
            surveyProvider.surveys.collect { survey -> view.showSurvey(survey) }
        }
        launch { setupLoginChangesListener() }
        floatingBellPresenter.start()
    }

    // Tears everything down. presenterScope is cancelled and never recreated, so coroutines
    // launched after stop are cancelled before they run. Both the banner pool and the interstitial
    // cache are destroyed rather than cleared.
    override fun stop() {
        originalSearchSourceDataStore.clear()
        disposables.clear()
        floatingBellPresenter.stop()
        presenterScope.cancel()
        coroutineScope.coroutineContext.cancel()
        miveVioPool.destroy()
        listingInterstitialAdvCache.destroy()
    }

    // Snapshot of the current search, the last tracked page and the pending favorite action;
    // restoreState reads these back.
    override val searchState: SearchState
        get() = SearchState(adSearch, lastPage, pendingFavoriteAction)

    // Reloads with the new sort order first, then shows a confirmation message picked per order.
    // The when is used as an expression, so it must cover every SortOrder value and a new order
    // will not compile until it gets a branch here.
    override fun sortBy(newOrderBy: SortOrder) {
        load(adSearch.copy(orderBy = newOrderBy), SearchSource.SORTING_UPDATED)
        val resId = when (newOrderBy) {
            SortOrder.DateDesc -> R.string.sorting_ascending_order
            SortOrder.Relevance -> R.string.sorting_descending_order
            SortOrder.MileageDesc -> R.string.sorting_mileage_ascending
            SortOrder.MileageAsc -> R.string.sorting_mileage_descending
            SortOrder.PriceAsc -> R.string.sorting_price_descending
            SortOrder.PriceDesc -> R.string.sorting_price_ascending
            SortOrder.YearAsc -> R.string.sorting_year_descending
            SortOrder.YearDesc -> R.string.sorting_year_ascending
        }
        view.showMessageRes(resId)
    }

    // Uses the radius-search header when the validator accepts the current category id; otherwise
    // uses the header with sorting, result count and view type.
    override val headerView: ListingHeaderView.HeaderMode
        get() {
            val categoryId = getCategoryId(adSearch)
            return if (isRalveDorCategoryUseCase.transform(categoryId)) ListingHeaderView.HeaderMode.TYPE_RADIUS_SEARCH
            else ListingHeaderView.HeaderMode.TYPE_SORT_COUNT_VIEW_TYPE
        }

    // Opens the main screen through the router's shared default launch request.
    override fun showSearchBar() {
        val intent = mainRouter.toIntent(ActivityIntentFactory.LaunchRequest.SharedLaunch.SharedDefault)
        view.startActivity2(intent)
    }

    /** The saved-searches threshold dialog's answer: "manage" opens the saved section as showSearchBar does. */
    override fun onSavedSearchesThresholdResult(result: Bundle) {
        // Any dialog answer other than the manage action is ignored.
        if (SavedSearchesReader.getSavedSearchesThresholdResult(result) == SavedSearchesDialog.DialogAction.MANAGE_SAVED_SEARCHES) {
            showSearchBar()
        }
    }

    private fun setFilters(newFilters: List<FilterRowItem>) {
        this.filters = newFilters
    }

    // Every click on a URI chip or a filter-option chip sends the same two tracking events. For
    // URI chips, only the "/type" URI opens a screen, built from the current search, and other
    // URIs are only tracked. For filter-option chips, the screen depends on the filter kind. Row
    // types other than these two do nothing.
    override fun onFilterChanged(item: FilterRowItem) {
        when (item) {
            is UriOptionFiltersRowItem -> {
                tracker.track(SearchClickEvent(searchTrackingInfoProvider.get(), SearchMode.Chips, item.uri))
                tracker.track(FilterChipClickedEvent(SearchMode.Chips, item.uri))
                if (item.uri == "/type") {
                    view.startIntent(adSearch)
                }
            }

            is FilterOptionFiltersRowItem -> {
                tracker.track(SearchClickEvent(searchTrackingInfoProvider.get(), SearchMode.Chips, item.filterName))
                tracker.track(
                    FilterChipClickedEvent(
                        SearchMode.Chips,
                        item.filterName
                    )
                )

                when (item.filter) {
                    is FlagFilter -> {
                        // Runs in a coroutine because showFilterInfoUseCase.process suspends.
                        // adSearch is read after it returns, so the view gets the search current
                        // at that moment.
                        launch {
                            if (showFilterInfoUseCase.process(item)) {
                                view.showShare(item, adSearch)
                            } else {
                                view.openFlagFilter(item)
                            }
                        }
                    }
                    is ListFilter -> {
                        view.showUnfavorite(item, adSearch)
                    }
                    is RangeFilter -> { view.showFavorite(item, adSearch) }
                }
            }
            else -> {}
        }
    }

    // Pushes the current search and its formatted location to the view, then redraws the list.
    override fun refresh() {
        val adSearch = this.adSearch
        view.setSearchState(adSearch, getFormattedLocationUseCase.render(adSearch.location))

        // Pages already loaded are shown again instead of running a new search
        if (pendingResults.isNotEmpty()) {
            // Replay starts from offset 0, so banners get the same absolute positions they had the
            // first time. Each replayed first page goes through the first-page branch of
            // handleSearchSuccess again, and later pages append. The page tracking there is
            // guarded by lastPage, which is not reset here, so those pages are not tracked again.
            loadedItemsCount = 0
            pendingResults.forEach { result -> handleSearchSuccess(result) }
        } else {
            // With no cached pages, for instance after restoreState, a fresh RELOAD search is run.
            load(this.adSearch, SearchSource.RELOAD)
        }
    }

    override fun onPause() {
        // Only FavoriteOperationError items reach onFavoriteError, on the UI scheduler. Other
        // favorite changes are filtered out by ofType.
        viewSubscription = favoriteRepository.favoriteChanges
            .observeOn(uiScheduler)
            .ofType(FavoriteOperationError::class.java)
            .subscribe { error -> onFavoriteError(error) }
    }

    override fun handleIntentResult(intent: Intent?) {
        if (intent == null) return
        // A missing "ad_search" extra falls back to the default search config instead of aborting.
        val adSearch = intent.getByteArrayExtra("ad_search")?.fromBytes() ?: Defaults.getDefaultConfig()
        evaluateNewSearch(adSearch, SearchSource.NEW_FILTERS_CONFIG, forceResetAdTypePosition = false)
    }

    override fun handleIntentResult2(intent: Intent?) {
        if (intent == null) return
        val adSearch = intent.getByteArrayExtra("ad_search")?.fromBytes() ?: Defaults.getDefaultConfig()
        // Android 13 (TIRAMISU) and newer use the typed getSerializableExtra overload; older
        // versions cast the untyped result, and a wrong type becomes null.
        val searchSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("search_source", SearchSource::class.java)
        } else {
            intent.getSerializableExtra("search_source") as? SearchSource
        }
        // When the intent carries no usable search source, the search is treated as an
        // autocomplete search.
        evaluateNewSearch(adSearch, searchSource ?: SearchSource.AUTOCOMPLETE_SEARCH, forceResetAdTypePosition = false)
    }

    override fun evaluateNewSearch(
        adSearch: AdSearch?,
        searchSource: SearchSource,
        forceResetAdTypePosition: Boolean
    ) {
        // Compares the incoming search with the stored one by category and ad type; a null
        // argument means the stored search is compared with itself. The chip pager is reset when
        // the caller forces it or when either value differs. For example, going from an AUTO
        // search to one whose categories were emptied gives TUTTE_LE_CATEGORIE on one side, so the
        // pager resets. Chips are loaded before the search is started, and the view receives the
        // chips after load has run.
        launch {
            val originalAdSearch = adSearch ?: this@SearchResultsPresenter.adSearch
            val currentCategory = getCategoryId(originalAdSearch)
            val currentAdType = originalAdSearch.adType

            val newCategory = getCategoryId(this@SearchResultsPresenter.adSearch)
            val newAdType = this@SearchResultsPresenter.adSearch.adType

            val isInternalSearch = currentCategory == newCategory &&
                    currentAdType == newAdType

            val forceResetPagerToFirstPosition = forceResetAdTypePosition || !isInternalSearch

            setFilters(loadChips(originalAdSearch, searchSource, forceResetPagerToFirstPosition))
            // A DEFAULT_SEARCH ignores the incoming search and reruns the latest stored search, or
            // the defaults.
            if (searchSource == SearchSource.DEFAULT_SEARCH) {
                performSearchFromState(searchSource)
            } else {
                load(originalAdSearch, searchSource)
            }
            view.hideKeyboard()
            view.showFilterChips(filters)
        }
    }

    // Reruns the search kept in latestSearchRepository. When none is stored, the view is put into
    // its loading state and the default config is searched.
    private fun performSearchFromState(searchSource: SearchSource) {
        val latestSearch = latestSearchRepository.get()
        if (latestSearch != null) {
            load(latestSearch, searchSource)
        } else {
            view.setLoading(true)
            view.setLoadingMore(false)
            view.setResultsVisible(false)
            view.setEmptyStateVisible(false)
            load(Defaults.getDefaultConfig(), searchSource)
        }
    }

    // Starts a new search from page zero. It stores the search, resets the page counters, clears
    // the cached pages and the view, cancels interstitial flows and empties the banner pool and
    // interstitial cache, then launches the query. Callers that only want more pages use loadMore
    // instead, which keeps all of this state.
    fun load(adSearch: AdSearch, searchSource: SearchSource) {
        Timber.d("Ad search: " + adSearch.toSummary())
        this.adSearch = adSearch
        lastPage = 0
        loadedItemsCount = 0
        launch {
            // lastPage is 0 at this point, so the audience extension always gets the first-page
            // destination together with the current card size.
            listingAudienceExtensionUseCase.process(PageSource.SearchSource(Destination.Listing(lastPage, getCardSize()), adSearch))
        }

        view.clearResults()
        pendingResults.clear()
        view.setLoading(true)
        view.setLoadingMore(false)
        view.setResultsVisible(false)
        view.setEmptyStateVisible(false)
        view.hideEmptyView()
        // Cancels only the children, so flows collected for the previous search's interstitial
        // stop while the scope stays open for the next one.
        coroutineScope.coroutineContext.cancelChildren()
        miveVioPool.clear()
        listingInterstitialAdvCache.clear()

        launch {
            // The suspending search runs inside presenterScope. Its result goes to
            // handleSearchResult on the main dispatcher.
            val result = performListingSearchUseCase.process(
                SearchSourceUseCase.Input(
                    adSearch = adSearch,
                    searchSource = searchSource
                )
            )
            handleSearchResult(result)
        }

        view.setSearchState(adSearch, getFormattedLocationUseCase.render(adSearch.location))
        latestSearchRepository.setState(adSearch)
        // The tracking provider's flag is on only for EXPANDED_GEO_SEARCH and is switched off by
        // every other search source.
        searchTrackingInfoProvider.setEnabled(searchSource == SearchSource.EXPANDED_GEO_SEARCH)
    }

    // Common sink for both new searches and load-more results. A success is cached in
    // pendingResults before it is shown, so refresh can replay it.
    private fun handleSearchResult(result: Either<LoadResult, SearchResponse<ListItem2>>) {
        view.setLoadingMore(false)
        when (result) {
            is Either.Right -> {
                val response = result.value
                pendingResults.add(response)
                handleSearchSuccess(response)
            }
            is Either.Left -> {
                val error = result.value
                // With no more items there is nothing to show. A Generic error
                // with no page loaded yet replaces the list with the error state. Any other
                // failure, or a failure after a page loaded, is reported as a load-more error and
                // keeps the results.
                if (error !is LoadResult.NoMoreItems) {
                    if (error is LoadResult.Generic && pendingResults.isEmpty()) {
                        val throwable = error.throwable
                        // Server errors are split by status code. For example, a 503 takes the
                        // >=500 branch and passes true, a 404 takes the >=400 branch and passes
                        // false, and any lower code, such as 302, falls through to the generic
                        // message with true.
                        if (throwable is HttpException) {
                            val code = throwable.code()
                            if (code >= 500) {
                                view.showError(2132018279, true)
                            } else if (code >= 400) {
                                view.showError(2132018239, false)
                            } else {
                                view.showError(2132020045, true)
                            }
                        } else if (throwable is IOException) {
                            // I/O failures show different messages depending on whether the device
                            // reports a connection.
                            if (connectivityManager.isConnected()) {
                                view.showError(2132018978, true)
                            } else {
                                view.showError(2132018266, true)
                            }
                        } else {
                            view.showError(2132020045, true)
                        }
                        view.setEmptyStateVisible(true)
                        view.setResultsVisible(false)
                        view.setLoading(false)
                        view.setHeaderVisible(false)
                        floatingBellPresenter.setSource(adSearch, false)
                    } else {
                        view.showLoadMoreError()
                        view.setLoadingMore(false)
                        view.onResultsLoaded()
                    }
                }
            }
        }
    }

    // The category sets the default layout, and viewTypePreference is asked with that default, so
    // a saved choice can override it.
    override fun getViewType(): ListLayout {
        var defaultType = ListLayout.SMALL_LIST
        if (bigListCategoryIds.contains(getCategoryId(adSearch))) {
            defaultType = ListLayout.BIG_LIST
        }
        return viewTypePreference.getViewType(defaultType)
    }

    override fun onViewTypeSelected(viewType: ListLayout) {
        viewTypePreference.saveViewType(viewType)
    }

    // Clears survey state and then tracks an empty use-case value.
    override fun onLoadMore() {
        surveyProvider.clear()
        surveyProvider.track(mapOf(SurveyParam.USECASE.key to ""))
    }

    // True only when the big-cells toggle is on, the layout resolves to BIG_LIST and the current
    // category id is in the toggle's category list. All three must hold.
    override fun isLoadingMore(): Boolean = (
            bigCellsWithCarouselEnabled.evaluate() &&
            getViewType() == ListLayout.BIG_LIST &&
            bigCellsWithCarouselCategories.evaluate().contains(getCategoryId(adSearch))
            )

    override fun reloadListing() {
        // Consumes the flag set by onLoginResult, so exactly one call is skipped.
        if (skipNextResume) {
            skipNextResume = false
            return
        }

        // Signed-out users get a single not-favorite state instead of a repository stream, so
        // every ad shows as not saved.
        val favoriteChangeObservable = if (!sessionStatusProvider.isAuthenticated) {
            Observable.just(FavoriteStateProvider.notFavoriteState)
        } else {
            favoriteRepository.observeFavorites(false)
        }

        // The stream is subscribed on the background scheduler and delivered on the UI scheduler.
        // Each call adds another subscription to disposables.
        val disposable = favoriteChangeObservable
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .subscribe { state -> applyFavoriteState(state) }

        disposables.add(disposable)
    }

    // Each filter-result handler below builds a new search through searchRequestMapper and runs it
    // as FILTER_UPDATED without forcing a pager reset.
    override fun applyFilter(item: FilterOptionFiltersRowItem) {
        evaluateNewSearch(
            searchRequestMapper.updateWithFlag(item, adSearch),
            SearchSource.FILTER_UPDATED,
            forceResetAdTypePosition = false
        )
    }

    override fun applyFilterSelection(value: FilterSelection) {
        evaluateNewSearch(
            adSearch.copy(keyword = value.id, categories = emptyList()),
            SearchSource.FILTER_UPDATED,
            forceResetAdTypePosition = false
        )
    }

    override fun restoreFilterResult(item: FilterOptionFiltersRowItem, result: Bundle) {
        // A missing or mistyped "singleValueSelected" entry becomes null and is passed on to the
        // mapper as null.
        val singleValueSelection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable("singleValueSelected", FilterSelection::class.java)
        } else {
            result.getParcelable<Parcelable>("singleValueSelected") as? FilterSelection
        }
        evaluateNewSearch(
            searchRequestMapper.updateWithSelection(item, adSearch, singleValueSelection),
            SearchSource.FILTER_UPDATED,
            forceResetAdTypePosition = false
        )
    }

    override fun onMultipleValuesSelected(item: FilterOptionFiltersRowItem, result: Bundle) {
        val selections = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelableArrayList("multipleValuesSelected", FilterSelection::class.java)
        } else {
            result.getParcelableArrayList<FilterSelection>("multipleValuesSelected")
        }
        // A missing list is passed on as an empty selection.
        evaluateNewSearch(
            searchRequestMapper.updateWithList(item, adSearch, selections ?: emptyList()),
            SearchSource.FILTER_UPDATED,
            forceResetAdTypePosition = false
        )
    }

    override fun onFilterSubmitted(item: FilterOptionFiltersRowItem, result: Bundle) {
        // Minimum and maximum are read separately, and either can be null when that bound was not
        // set.
        val minValueSelection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable("minValueSelected", FilterSelection::class.java)
        } else {
            result.getParcelable<Parcelable>("minValueSelected") as? FilterSelection
        }
        val maxValueSelection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable("maxValueSelected", FilterSelection::class.java)
        } else {
            result.getParcelable<Parcelable>("maxValueSelected") as? FilterSelection
        }
        evaluateNewSearch(
            searchRequestMapper.updateWithRange(item, adSearch, minValueSelection, maxValueSelection),
            SearchSource.FILTER_UPDATED,
            forceResetAdTypePosition = false
        )
    }

    // Returns quietly when there is no intent or no "radius_distance" bytes. A malformed payload
    // makes the ProtoBuf decode throw.
    override fun handleRadiusResult(intent: Intent?) {
        if (intent == null) return
        val radiusBytes = intent.getByteArrayExtra("radius_distance") ?: return
        val radiusDistance = ProtoBuf.decodeFromByteArray(RadiusDistance.serializer(), radiusBytes)
        // The whole location is replaced by one built only from the decoded radius.
        val location = Location2.create(radiusDistance = radiusDistance)
        evaluateNewSearch(
            adSearch.copy(location = location),
            SearchSource.NEW_FILTERS_CONFIG,
            forceResetAdTypePosition = false
        )
    }

    // Reacts to a finished login according to the source carried in the "claim" extra, which
    // defaults to DEFAULT when it is missing.
    override fun onLoginResult(resultCode: Int, intent: Intent?) {
        // Results from a cancelled login, or with no session, are ignored.
        if (resultCode != Activity.RESULT_OK || !sessionStatusProvider.isAuthenticated) return
        val source = if (intent != null) {
            val claim = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("claim", AuthenticationSource::class.java)
            } else {
                intent.getSerializableExtra("claim") as? AuthenticationSource
            }
            claim ?: AuthenticationSource.DEFAULT
        } else {
            AuthenticationSource.DEFAULT
        }
        when (source) {
            AuthenticationSource.FAVORITES_ADD -> {
                // Subscribes to favorites with true and sets skipNextResume, so the following
                // reloadListing does not subscribe a second time.
                val disposable = favoriteRepository.observeFavorites(true)
                    .observeOn(uiScheduler)
                    .subscribe { state -> applyFavoriteStateUpdate(state) }
                skipNextResume = true
                disposables.add(disposable)
                // Replays the action that triggered login. An action that is not adding goes to
                // removeFromFavorites. The action is cleared after the replay so it runs once.
                val pendingAction = pendingFavoriteAction
                if (pendingAction != null) {
                    if (pendingAction.isAdding) {
                        performSaveFavorite(pendingAction.ad)
                    } else {
                        removeFromFavorites(pendingAction.ad)
                    }
                    pendingFavoriteAction = null
                }
            }
            // The login was for saving a search, so the save is retried now that a session exists.
            AuthenticationSource.SAVED_SEARCHES_ADD -> saveSearch()
            else -> {}
        }
    }

    override fun openSearchSuggestions() {
        val origin = ScreenNavigator.Screen.LISTING
        tracker.track(SearchBarClickEvent(origin))
        view.startSearchSuggestions(searchSuggestionsRouter.createIntent(adSearch, origin))
    }

    // Every tap is tracked, but the advertiser is called only when the ad's reply channel resolves
    // to PHONE.
    override fun onContactClicked(ad: ListingAd) {
        tracker.track(PhoneCallClickEvent(ad))
        if (ReplyChannelResolver.getChannel(ad) == ReplyChannel.PHONE) {
            view.callAdvertiser(ad)
        }
    }

    // The action depends on the ad's current favorite state. While the state is LOADING, taps are
    // ignored. Removing does not check the session; adding while signed out stores the ad as
    // pending and opens login with the FAVORITES_ADD source, and onLoginResult replays it later.
    override fun onFavoriteClicked(ad: ListingAd) {
        when (currentState.getFavoriteState(ad.urn)) {
            FavoriteStateProvider.FavoriteState.FAVORITE -> removeFromFavorites(ad)
            FavoriteStateProvider.FavoriteState.NOT_FAVORITE -> {
                if (!sessionStatusProvider.isAuthenticated) {
                    pendingFavoriteAction = PendingFavoriteAction(ad, FavoriteOperation.ADD)
                    view.startLogin(loginRouter.createIntent(AuthenticationSource.FAVORITES_ADD, true, null))
                } else {
                    performSaveFavorite(ad)
                }
            }
            FavoriteStateProvider.FavoriteState.LOADING -> {}
        }
    }

    // Tracks which save button was tapped. Signed-out users are sent to login with the
    // SAVED_SEARCHES_ADD source, and onLoginResult retries saveSearch afterwards.
    override fun onSaveSearchClicked(source: ListingView.SaveSearchSource) {
        when (source) {
            ListingView.SaveSearchSource.PRIMARY ->
                tracker.track(SearchUiEvent.FloatingBellSaveTap(searchTrackingInfoProvider.get()))
            ListingView.SaveSearchSource.SECONDARY ->
                tracker.track(SearchUiEvent.ZeroResultSaveTap(searchTrackingInfoProvider.get()))
        }
        if (!sessionStatusProvider.isAuthenticated) {
            view.startLogin(loginRouter.createIntent(AuthenticationSource.SAVED_SEARCHES_ADD, true, null))
        } else {
            saveSearch()
        }
    }

    override fun getOrderBy(): SortOrder = adSearch.orderBy

    // Delegates to the mapper with the whole current search; the result may be null.
    override fun getRadiusDistance(): String? = getRadiusDistanceUseCase.transform(adSearch)

    // Reads the expanded-geo flag from the tracking provider, not from adSearch.
    override fun isSearchExpanded(): Boolean = searchTrackingInfoProvider.get().expandedGeoSearch

    override fun onSurveyDismissed() {
        surveyProvider.reset()
    }

    override fun onCarouselOnboardingShown() {
        carouselOnboardingInteractor.dismissCarousel()
    }

    // Routes one page response to one of three branches: a first page with no results, a first
    // page with results, or a later page. A later page is always appended, even when it is empty.
    private fun handleSearchSuccess(searchResult: SearchResponse<ListItem2>) {
        val isFirstPage = searchResult.metadata.isFirstPage()
        val isEmpty = searchResult.metadata.isEmpty()
        val page = searchResult.page
        val pageNumber = searchResult.metadata.pageNumber
        // Banner positions are absolute. For example, a first page of 20 items with a banner at
        // index 5 maps to key 5. If the next page has a banner at index 3, it maps to key 23,
        // because the offset is then 20.
        val offset = loadedItemsCount

        // Banner placements keyed by their absolute position in the listing
        val placements = buildMap<Int, PagePlacement> {
            page.items.forEachIndexed { index, listItem ->
                if (listItem is BannerItem) {
                    put(index + offset, listItem.placement)
                }
            }
        }
        miveVioPool.loadAds(placements, PageSource.SearchSource(Destination.Listing(pageNumber, getCardSize()), adSearch))
        loadedItemsCount += page.items.size

        // Zero results: an already-expanded search shows the expanded message. A location that is
        // neither a town nor a zone gets the plain message. Town and zone searches get an
        // expansion offer computed by expandLocationUseCase.
        if (isFirstPage && isEmpty) {
            houstonTracker.evaluate("subito_listing_zero_results_polaris_constellation")
            if (searchTrackingInfoProvider.get().expandedGeoSearch) {
                view.showZeroResultsExpanded(searchRecapGenerator.highlightFilter(adSearch))
            } else if (adSearch.location !is TownLocation && adSearch.location !is ZoneLocation) {
                view.showZeroResults(searchRecapGenerator.highlightFilter(adSearch))
            } else {
                val expansion = expandLocationUseCase.transform(adSearch)
                view.showZeroResultsWithExpansion(
                    expansion.adSearch,
                    expansion.expandSearchTo,
                    searchRecapGenerator.highlightFilter(adSearch)
                )
            }
            view.setEmptyStateVisible(true)
            view.setResultsVisible(false)
            view.setLoading(false)
            trackListingResults(searchResult)
            view.setHeaderVisible(false)
            floatingBellPresenter.setSource(adSearch, false)
        } else if (isFirstPage) {
            view.showResults(searchResult.page.items)
            // The interstitial is prepared only on a non-empty first page and only when its toggle
            // is on. Its handler is then used by onAdClicked.
            if (listingInterstitialAdvEnabled.evaluate()) {
                listingInterstitialAdvCache.start(adSearch, getCardSize()) { adv -> onInterstitialLoaded(adv as ActivityHandler) }
            }
            view.setEmptyStateVisible(false)
            view.setResultsVisible(true)
            view.setLoading(false)
            view.onResultsLoaded()
            val currentPage = searchResult.metadata.pageNumber
            // The page is tracked only when its number is higher than the last tracked page, which
            // keeps replays from refresh from tracking it twice.
            if (currentPage > lastPage) {
                trackListingResults(searchResult)
                lastPage = currentPage
            }
            view.setResultsCount(searchResult.metadata.totalCount)
            view.setViewType(getViewType())
            view.setHeaderVisible(true)

            val attributes = appsFlyerEventAttributesFactory.create(adSearch).toMutableMap()
            val adItems = searchResult.page.items.filterIsInstance<AdItem>()
            // Uses the urns of up to the first three ad items, joined with commas. For example,
            // two ads give "urnA,urnB". With no ad items the string is empty, and the "first_ids"
            // attribute is left out.
            val firstIds = adItems.subList(0, adItems.size.coerceAtMost(3))
                .joinToString(",") { adItem -> adItem.listingAd.urn }
            if (firstIds.isNotEmpty()) {
                attributes["first_ids"] = firstIds
            }
            searchEasterEgg.onSearch(adSearch)
            tracker.track(AppsFlyerEvent("listing_search", attributes))
            showExpansionBannerIfNeeded(searchResult)
            floatingBellPresenter.setSource(adSearch, true)
            val categoryId = getCategoryId(adSearch)
            carouselOnboardingInteractor.onCategoryShown(categoryId)
            // The carousel decision is updated only here, after the category has been reported to
            // the carousel policy, so later pages keep the value from the first page.
            hasMorePages = carouselOnboardingInteractor.shouldShowCarousel()
        } else {
            view.appendResults(searchResult.page.items)
            view.onResultsLoaded()
            view.setEmptyStateVisible(false)
            view.setResultsVisible(true)
            view.setLoadingMore(false)
            view.setLoading(false)
            val currentPage = searchResult.metadata.pageNumber
            if (currentPage > lastPage) {
                trackListingResults(searchResult)
                lastPage = currentPage
            }
            showExpansionBannerIfNeeded(searchResult)
        }
    }

    // Offers a wider area only on the last page (no next-page token), only for town locations and
    // only when the search is not already expanded. Zone searches, unlike in the zero-results
    // branch, get no banner here.
    private fun showExpansionBannerIfNeeded(searchResult: SearchResponse<*>) {
        if (!searchResult.metadata.hasNextPageToken() && adSearch.location is TownLocation && !searchTrackingInfoProvider.get().expandedGeoSearch) {
            val expansion = expandLocationUseCase.transform(adSearch)
            view.showExpansionBanner(expansion.adSearch, expansion.expandSearchTo)
        }
    }

    // Only the zero-results button sends the UI element event. Both triggers reload with
    // EXPANDED_GEO_SEARCH, which also switches the tracking flag on in load.
    override fun onSearchClicked(newAdSearch: AdSearch, source: ListingView.ExpandTrigger) {
        when (source) {
            ListingView.ExpandTrigger.LAST_LISTING_ITEM -> {}
            ListingView.ExpandTrigger.ZERO_RESULTS_BUTTON -> {
                val searchTrackingInfo = searchTrackingInfoProvider.get()
                tracker.track(
                    UIElementEvent(
                        searchTrackingInfo.searchID.value.toString(),
                        "expanded_geo_search_button",
                        "button"
                    )
                )
            }
        }
        load(newAdSearch, SearchSource.EXPANDED_GEO_SEARCH)
    }

    override fun onAdClicked(adItem: AdItem) {
        // The interstitial is used only when its toggle is on, the cache holds a handler and the
        // view actually shows it. In every other case the detail opens at once.
        val interstitialAdv = if (listingInterstitialAdvEnabled.evaluate()) {
            listingInterstitialAdvCache.handler
        } else {
            null
        }
        val isShowingInterstitial = interstitialAdv != null && view.showInterstitial(interstitialAdv)
        // The detail is opened once the interstitial goes away
        if (isShowingInterstitial) {
            pendingAdClick = adItem
        } else {
            onAdSelectedView(adItem)
        }
    }

    // Gallery items send their own click event and are tagged with the GALLERY tracking source.
    // All other ad items use LISTING.
    private fun onAdSelectedView(adItem: AdItem) {
        val adSearch = this.adSearch
        if (adItem is GalleryAdItem) {
            tracker.track(GalleryClickEvent(adSearch, adItem.listingAd))
            houstonTracker.evaluate("click_on_vetrina_ad_polaris_constellation")
        }
        val ad: ListingAd = adItem.listingAd

        val trackingData = if (adItem is GalleryAdItem) {
            TrackingData(TrackingData.Source.GALLERY.value)
        } else {
            TrackingData(TrackingData.Source.LISTING.value)
        }

        view.startDetail(
            adDetailRouter.createTrackedIntent(ad, trackingData)
        )
    }

    // Tracks a filter click with isRefreshing and the current tracking info, evaluates the
    // filter-dialog key, then opens the filter screen for the current search.
    override fun setLoading(isRefreshing: Boolean) {
        tracker.track(FilterClickEvent(isRefreshing, searchTrackingInfoProvider.get()))
        houstonTracker.evaluate(TRACKING_ON_FILTERS_CHANGED)
        view.startFilters(
            selvoRaRouter.createIntent(adSearch)
        )
    }

    // Returns the category id of the current search, or the all-categories id when there is none.
    override fun getSavedQuery(): String {
        return getCategoryId(adSearch)
    }

    // Both tracking events are sent before the add coroutine runs. The value returned by
    // addFavorite is not read here.
    private fun performSaveFavorite(ad: ListingAd) {
        tracker.track(SaveFavoriteEvent(ad, searchTrackingInfoProvider.get()))
        tracker.track(AppsFlyerEvent("favorite_add", appsFlyerEventAttributesFactory.create(ad)))

        launch {
            favoriteRepository.addFavorite(ad)
        }
    }

    override fun getBanner(): AdView? {
        // The top banner is keyed Int.MIN_VALUE, which cannot clash with list positions because
        // those are offset plus index and start at 0. The destination uses page -1.
        val request = PageSource.SearchSource(Destination.Listing(-1, getCardSize()), adSearch)
        miveVioPool.loadAds(mapOf(Int.MIN_VALUE to PagePlacement.ListingTop), request)
        return miveVioPool.getAdView(Int.MIN_VALUE)
    }

    // Looks up the banner view by the absolute position used as a key when handleSearchSuccess
    // called loadAds.
    override fun getBannerView(
        bannerPosition: Int,
        listPlacementList: BannerItem,
    ): AdView? = miveVioPool.getAdView(bannerPosition)

    // Tracks first, then removes in a coroutine. No session check is made here.
    private fun removeFromFavorites(ad: ListingAd) {
        tracker.track(UnsaveFavoriteEvent(ad, searchTrackingInfoProvider.get()))

        launch {
            favoriteRepository.removeFavorite(ad)
        }
    }

    override fun onSwipeAd(
        listingAd: ListingAd,
        adListSize: Int,
        currentPosition: Int,
        finalPosition: Int,
        swipeDirection: Sides.Side,
    ) {
        // When no list id can be read from the urn, an empty string is sent in the event.
        val listId = UrnUtils.getListId(listingAd.urn)

        tracker.track(
            GallerySwipeEvent(
                searchTrackingInfoProvider.get().searchID,
                listId ?: "",
                listingAd.title,
                listingAd.webUrl,
                finalPosition,
                adListSize,
                currentPosition,
                swipeDirection
            )
        )

        // After tracking, the swipe is reported to the carousel onboarding policy.
        carouselOnboardingInteractor.onCarouselSwiped()
    }

    // Restores the search, the last tracked page and the pending favorite action, falling back to
    // the defaults, 0 and null. Cached pages and the item offset are not restored, so a refresh
    // afterwards runs a new RELOAD search.
    override fun restoreState(savedState: Bundle) {
        adSearch = savedState.getByteArray("ad_search")?.fromBytes() ?: Defaults.getDefaultConfig()
        lastPage = savedState.getInt("last_page", 0)
        pendingFavoriteAction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedState.getParcelable("pending_fav_ad", PendingFavoriteAction::class.java)
        } else {
            savedState.getParcelable<Parcelable>("pending_fav_ad") as? PendingFavoriteAction
        }
    }

    override fun clearBanner() {
        // Ends the favorite-error subscription made in onPause; nothing happens if there is none.
        viewSubscription?.dispose()
    }

    // Only a true value sends the engagement event.
    override fun setRefreshing(isVisible: Boolean) {
        if (isVisible) {
            tracker.track(SearchEngagementEvent(searchTrackingInfoProvider.get(), SearchMode.Chips))
        }
    }

    // Saves the current search in a coroutine and routes the Either: Right to onSavedSearchAdded,
    // Left to the error handler.
    private fun saveSearch() {
        launch {
            when (val result = savedSearchesInteractor.save(adSearch)) {
                is Either.Right -> onSavedSearchAdded(result.value)
                is Either.Left -> savedSearch(result.value)
            }
        }
    }

    // An unauthorized error sends the user to login with the SAVED_SEARCHES_ADD source, so
    // onLoginResult retries the save. For other errors, errorType 1 shows the network error and
    // anything else shows the mapped message.
    private fun savedSearch(error: NetworkError) {
        if (error.isUnauthorized()) {
            view.startLogin(loginRouter.createIntent(AuthenticationSource.SAVED_SEARCHES_ADD, true, null))
        } else {
            val errorInfo = savedSearchErrorHelper.fromCallError(error)
            if (errorInfo.errorType == 1) {
                view.showNetworkError()
            } else {
                view.showMessageRes(errorInfo.stringRes)
            }
        }
    }

    // After a successful save, the view's search bar is shown, the save is tracked and the
    // floating bell presenter is released.
    private fun onSavedSearchAdded(savedSearch: SavedAdSearch) {
        view.showSearchBar()
        tracker.track(SavedSearchEvent.Save(searchTrackingInfoProvider.get(), savedSearch))
        tracker.track(
            AppsFlyerEvent("savedsearch_add", appsFlyerEventAttributesFactory.create(adSearch))
        )
        floatingBellPresenter.release()
    }

    // Chooses the error mapper by operation: ADD uses the add provider and every other type uses
    // the remove provider.
    private fun onFavoriteError(operationError: FavoriteOperationError) {
        val error = operationError.throwable
        val helper = if (operationError.type == FavoriteOperation.ADD)
            favoritesAddErrorHelperProvider.get() as ErrorMapper
        else
            favoritesRemoveErrorHelperProvider.get() as ErrorMapper

        val errorInfo = helper.fromThrowable(error)

        // errorType 1 shows an offline message. errorType 2 stores the failed operation as
        // pending, but only when the ad is a ListingAd, and opens login with the FAVORITES_ADD
        // source, so onLoginResult replays the add or the remove. Any other type shows the mapped
        // string.
        when (errorInfo.errorType) {
            1 -> view.showOfflineMessage()
            2 -> {
                val ad = operationError.ad
                pendingFavoriteAction = if (ad is ListingAd) {
                    PendingFavoriteAction(ad, operationError.type)
                } else {
                    null
                }
                val intent = loginRouter.createIntent(
                    AuthenticationSource.FAVORITES_ADD, true, null
                )
                view.startLogin(intent)
            }
            else -> view.showErrorRes(errorInfo.stringRes)
        }
    }

    // Receives states from the subscription made in reloadListing and stores each one before
    // pushing it to the view.
    private fun applyFavoriteState(state: FavoriteStateProvider) {
        currentState = state
        view.updateFavorites(state)
    }

    // Receives states from the subscription made in onLoginResult after a favorites login, with
    // the same effect on currentState and the view.
    private fun applyFavoriteStateUpdate(state: FavoriteStateProvider) {
        currentState = state
        view.updateFavorites(state)
    }

    // Does nothing unless the current category passes the validator. The ITEM_LIST source sends
    // two events, NO_RESULTS sends one, and then the screen opens with the serialized current
    // search under the "radius_distance" key.
    override fun onEntryPoint(source: ListingView.EntryPoint) {
        val categoryId = getCategoryId(adSearch)
        if (isRalveDorCategoryUseCase.transform(categoryId)) {
            when (source) {
                ListingView.EntryPoint.ITEM_LIST -> {
                    tracker.track(RalveDorEntryPointEvent.INSTANCE)
                    tracker.track(RalveDorMainButtonClickEvent.INSTANCE)
                }
                ListingView.EntryPoint.NO_RESULTS -> {
                    tracker.track(RalveDorZeroResultsButtonClickEvent.INSTANCE)
                }
            }
            val intent = ralveDorRouter.createIntent()
            intent.putExtra("radius_distance", adSearch.toBytes())
            view.startChat(intent)
        }
    }

    // Returns the carousel decision stored by handleSearchSuccess.
    override val hasPendingAds: Boolean
        get() = hasMorePages

    // Asks for the next page of the stored search without resetting counters or cached pages. A
    // successful result is appended and cached, and a NoMoreItems result is dropped silently by
    // handleSearchResult.
    override fun loadMore() {
        view.showLoadMore()
        launch {
            val result = performListingSearchUseCase.process(
                SearchSourceUseCase.Input(
                    adSearch = adSearch,
                    searchSource = SearchSource.LOAD_MORE
                )
            )
            handleSearchResult(result)
        }
    }

    private fun getCategoryId(adSearch: AdSearch): String {
        // A search with no first category falls back to the all-categories id, so category checks
        // never see null.
        return adSearch.firstCategory ?: Category2.TUTTE_LE_CATEGORIE.id
    }

    private fun getCardSize(): Size2 {
        // Follows the resolved view type, so a change to the preference changes the card size of
        // later banner and audience requests.
        return if (getViewType() == ListLayout.BIG_LIST) Size2.BIG else Size2.SMALL
    }

    // Maps the layout to the tracking enum. Any ListLayout other than big and small maps to null.
    private fun getViewTypeParam(): pulse.converters.ListLayout? {
        return when (getViewType()) {
            ListLayout.BIG_LIST -> pulse.converters.ListLayout.BIG
            ListLayout.SMALL_LIST -> pulse.converters.ListLayout.SMALL
            else -> null
        }
    }

    private fun trackListingResults(result: SearchResponse<ListItem2>) {
        val metadata = result.metadata
        // On a first page the tracking info is cleared before it is read below, so the events
        // carry info for the new search.
        if (metadata.isFirstPage()) {
            searchTrackingInfoProvider.clear()
        }
        val adSearch = this.adSearch
        // Only AdItem entries contribute ads. Banners and other items are skipped.
        val ads = ArrayList<Ad>(result.page.items.mapNotNull { item -> (item as? AdItem)?.listingAd })
        tracker.track(
            ExpandedGeoSearchEvent(
                adSearch,
                ads,
                metadata.totalCount,
                getViewTypeParam(),
                searchTrackingInfoProvider.get(),
                sourceLabel,
                sourceSubLabel,
                getGenericSearchFiltersListUseCase
            )
        )

        // Only the first GeoBoostAdItem on the page is tracked, and the carousel event is sent
        // only when one is present.
        val galleryItem = result.page.items.firstOrNull { it is GeoBoostAdItem } as GeoBoostAdItem?
        if (galleryItem != null) {
            tracker.track(
                GeoBoostedCarouselEvent(
                    this.adSearch,
                    searchTrackingInfoProvider.get(),
                    galleryItem.listingAds,
                    getViewTypeParam(),
                    getGenericSearchFiltersListUseCase
                )
            )
        }
    }

    private fun onInterstitialLoaded(adv: ActivityHandler) {
        // Collects the interstitial's states in coroutineScope, so the next load cancels this
        // collection. A loaded state ends the performance trace and tracks success, and a
        // collapsed state opens the ad tapped while the interstitial was showing.
        adv.observeStates()
            .onEach { event ->
                when (event) {
                    is LoadingSuccessfulState -> {
                        stopInterstitialLoadTrace()
                        trackInterstitialSuccess()
                    }
                    is CollapsedState -> openPendingAdDetail()
                    else -> {}
                }
            }
            .flowOn(contextProvider.mainDispatcher)
            .launchIn(coroutineScope)
        // The trace starts after collection is launched, and LoadingSuccessfulState ends it under
        // the same name.
        performanceTracker.onTrack(PerformanceTrack(ETA_LISTING_INTERSTITIAL_BANNER))
    }

    private fun openPendingAdDetail() {
        val pendingAd = pendingAdClick
        // Clears the pending ad after opening it, so a second collapse opens nothing.
        if (pendingAd != null) {
            onAdSelectedView(pendingAd)
            pendingAdClick = null
        }
    }

    private fun stopInterstitialLoadTrace() {
        performanceTracker.onTrackEvent(PerformanceTrack(ETA_LISTING_INTERSTITIAL_BANNER))
    }

    private fun trackInterstitialSuccess() {
        tracker.track(FirebaseEvent(ETA_LISTING_INTERSTITIAL_BANNER_SUCCESS))
    }

    // Asks the chips use case for rows, given the previous rows and the reset flag. As a side
    // effect it writes the rows into the stored search's searchFilters before returning them.
    private suspend fun loadChips(adSearch: AdSearch, searchSource: SearchSource, forceResetPagerToFirstPosition: Boolean): List<FilterRowItem> {
        val filters = getChipsFiltersUseCase.process(
            FiltersContract.FiltersInput(adSearch, this.filters, forceResetPagerToFirstPosition, searchSource)
        )
        this@SearchResultsPresenter.adSearch = this@SearchResultsPresenter.adSearch.copy(searchFilters = filters.mapToItems())
        return filters
    }

    override fun startSurveyCountdown() {
        // The latest stored search supplies the category. A missing category and the
        // all-categories id both become "", and so does a category that the registry cannot find.
        val categoryId = latestSearchRepository.get()?.firstCategory
            ?.takeUnless { it == Category2.TUTTE_LE_CATEGORIE.id } ?: ""

        // The registry is tried as a macro category first, then as a plain category, and an
        // unknown id gives an empty slug.
        val categoryName = if (CategoryRegistry.hasMacroCategory(categoryId)) {
            CategoryRegistry.findMacroCategoryById(categoryId)?.slug ?: ""
        } else {
            CategoryRegistry.findCategoryById(categoryId)?.slug ?: ""
        }

        val surveyParams = mapOf(
            SurveyParam.CATEGORY_ID.key to categoryId,
            SurveyParam.CATEGORY_NAME.key to categoryName
        )

        // The category parameters are tracked immediately. The two use-case keys follow after
        // their own initial delays, in separate coroutines that stop cancels if it runs before
        // they fire.
        surveyProvider.track(surveyParams)

        launch {
            delay(SurveyUseCase.AWARENESS_LISTING_AD_DETAIL.initialDelay)
            surveyProvider.track(mapOf(SurveyParam.USECASE.key to SurveyUseCase.AWARENESS_LISTING_AD_DETAIL.key))
        }
        launch {
            delay(SurveyUseCase.LISTING.initialDelay)
            surveyProvider.track(mapOf(SurveyParam.USECASE.key to SurveyUseCase.LISTING.key))
        }
    }
}
