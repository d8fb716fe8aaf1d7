/*
 * Shows a shop's ads in a sectioned RecyclerView and passes user actions to ShopResultsPresenter,
 * which calls back through the ShopDetailContract overrides to fill the adapter, show errors and
 * open other screens. currentSearch holds the search in effect and is written only through
 * updateSearch. Across recreation, onSaveInstanceState writes the scroll position, the serialized
 * search, the last page and any pending favorite action, and onCreate hands them back to the
 * presenter. The adapter is built lazily for each view and dropped in onDestroyView. The
 * pendingResult and pendingFilterResult flags follow a filters screen that is still open while the
 * fragment is recreated.
 */
package it.subito.shops.impl.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads2.AdType
import ads2.ListingAd
import search3.AdSearch
import search3.Defaults
import search3.SortOrder
import search3.fromBytes
import search3.toBytes
import app.ui3.argumentLazyWithDefault
import app.category2.CategoryRegistry
import com.google.android.material.snackbar.Snackbar
import com.tonicartos.superslim.LayoutManager
import app.favorites.provider.FavoriteThresholdDialogProvider
import it.subito.favorites.impl.FavoriteTracker
import app.favorites.FavoriteStateProvider
import app.items.LocationFormatter
import injection.FragmentInjector
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.router.AdDetailRouterImpl
import it.subito.common.ui.itemdecoration.CardSpaceItemDecoration
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.favorites.api.PendingFavoriteAction
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginRouterImpl
import it.subito.search.api.listing.SearchSource
import it.subito.shops.api.models.Shop
import it.subito.shops.impl.databinding.FragmentShopResultsBinding
import it.subito.shops.impl.detail.widget.ListingHeaderView
import javax.inject.Inject
import kotlinx.coroutines.launch
import pulse.converters.ListingType
import app.listitems.ShopListItem
import app.search2.ControlState
import app.ordering.OrderBySelectionFragmentFactory
import it.subito.shops.impl.detail.SuperSlimPagingAdapter
import search.geo.SearchResponse
import sellertype.SellerType
import app.shops.ShopInfo
import router.ShopsRouter
import app.tracking.event.Tracker2
import it.subito.common.ui.viewBinding

class ShopResultsFragment : Fragment(2131558791), ShopDetailContract {

    @Inject lateinit var tracker: Tracker2
    @Inject lateinit var adDetailRouter: AdDetailRouterImpl
    @Inject lateinit var navigationRouter: ControlState
    @Inject lateinit var snackbarProxy: SnackbarProxy
    @Inject lateinit var favoritesTracker: FavoriteTracker
    @Inject lateinit var configProvider: FavoriteThresholdDialogProvider
    @Inject lateinit var presenter: ShopResultsPresenter
    @Inject lateinit var searchFormatter: LocationFormatter
    @Inject lateinit var orderBySelectionFragmentFactory: OrderBySelectionFragmentFactory
    @Inject lateinit var shopsRouter: ShopsRouter
    @Inject lateinit var loginRouter: LoginRouterImpl

    /**
     * Built by attachScrollListener and null until the list has a LayoutManager of the sectioned
     * type.
     */
    private var scrollListener: LoadMoreListener? = null
    /**
     * First visible index read from saved state. It is applied once after the next showAds and
     * then reset to 0, so later pages do not jump back to it.
     */
    private var scrollRestorePosition = 0
    private val binding by viewBinding(FragmentShopResultsBinding::bind)
    private var currentSearch: AdSearch = Defaults.defaultConfig
    /**
     * Reset in onCreate and set in onDestroyView. When onViewCreated runs without saved state and
     * this is true, it reloads instead of running the argument search.
     */
    private var viewDestroyed = false
    /**
     * True from openShopFilters until the filters activity returns. It is saved in the bundle so a
     * recreated fragment knows a result is still outstanding.
     */
    private var pendingResult = false
    /**
     * Set by onViewCreated after recreation while filters were open. If the filters screen then
     * returns without RESULT_OK, the current search is rerun once and the flag is cleared.
     */
    private var pendingFilterResult = false
    private val shopFiltersLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            this@ShopResultsFragment.pendingResult = false
            if (result.resultCode == Activity.RESULT_OK) {
                // The filters screen returns its search as serialized bytes. A missing extra or
                // empty data falls back to the default config.
                val params = result.data?.getByteArrayExtra("shop_search")?.fromBytes()
                    ?: Defaults.defaultConfig
                resultsPresenter.search(params, SearchSource.NEW_SHOP_FILTER)
            } else if (pendingFilterResult) {
                resultsPresenter.search(currentSearch, SearchSource.NEW_SHOP_FILTER)
                pendingFilterResult = false
            }
        }

    private val shopArgument: Shop? by argumentLazyWithDefault("shop", null)
    /**
     * Lazy because it needs a Context, which exists only once the fragment is attached. It is
     * first read in onViewCreated.
     */
    private val categoriesProvider: ShopInfo by lazy { ShopInfo(requireContext(), shopArgument) }

    private val headerClickListener =
        object : ListingHeaderView.OnSortTypeButtonListener {
            override fun onClick() {
                // Falls back to the default strategy id when the search has no first category. The
                // chosen order comes back through the "onOrderBySelection" result listener
                // registered in onViewCreated.
                val fragment = orderBySelectionFragmentFactory.create(
                    SellerType.Shop,
                    currentSearch.firstCategory ?: Defaults.defaultStrategy.id,
                    currentSearch.orderBy,
                )

                fragment.show(parentFragmentManager, "order-by-dialog-fragment")
            }
        }

    private var adapterInstance: ShopResultsAdapter? = null

    /**
     * Creates the adapter on the first access after the view exists, because it needs
     * binding.searchResultsList. The currentSearch at that moment is captured. Later search
     * changes reach the adapter only through setAdSearch.
     */
    private val adapterProvider: ShopResultsAdapter
        get() = adapterInstance ?: ShopResultsAdapter(
            binding.searchResultsList,
            this,
            currentSearch,
            searchFormatter,
            headerClickListener,
        ).also { adapterInstance = it }

    private val adapter: ShopResultsAdapter
        get() = adapterProvider

    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // After a successful login the presenter's onResume runs again, so the favorite
                // that triggered the login can be processed.
                resultsPresenter.onResume()
            }
        }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every lateinit field is set before onCreate uses
        // the presenter.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDestroyed = false
        // Runs only on recreation. A first start leaves currentSearch at the default until
        // onViewCreated reads the arguments.
        savedInstanceState?.let {
            pendingResult = it.getBoolean("pending_result", false)
            scrollRestorePosition = it.getInt("pos", 0)
            val search = it.getByteArray("shop_search")?.fromBytes() ?: Defaults.defaultConfig
            updateSearch(search)

            val lastPage = it.getInt("last_page", 0)
            // API 33 and later use the typed getParcelable. Older versions read an untyped
            // Parcelable and cast it, which yields null if the stored value is of another type.
            val pendingFavoriteAction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("pending_fav_ad", PendingFavoriteAction::class.java)
            } else {
                it.getParcelable<Parcelable>("pending_fav_ad") as? PendingFavoriteAction
            }
            // currentSearch is already normalized by updateSearch here, so the presenter restores
            // with DateDesc in place of Relevance.
            resultsPresenter.restoreState(
                ResultsState(
                    currentSearch,
                    lastPage,
                    pendingFavoriteAction,
                ),
            )
            if (pendingResult) {
                val restoredSearch =
                    it.getByteArray("shop_search")?.fromBytes() ?: Defaults.defaultConfig
                updateSearch(restoredSearch)
            }
            // Restores the all-categories flag saved by onSaveInstanceState, defaulting to false.
            resultsPresenter.setAllCategoriesSearch(it.getBoolean("is_all_categories_selected", false))
        }
    }

    override fun onDestroyView() {
        viewDestroyed = true
        // The adapter holds the old RecyclerView, so it is dropped here and the next view builds a
        // fresh one through adapterProvider.
        resultsPresenter.clear()
        adapterInstance = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Favorites are observed only while the fragment is resumed; onResume refreshes them
        // before subscribing again.
        resultsPresenter.unsubscribeFavorites()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resultsPresenter.refreshFavorites()

        resultsPresenter.observeFavorites()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view can be gone when state is saved. The position is also stored only when the
        // layout manager is a LinearLayoutManager. Otherwise "pos" is absent and onCreate reads 0.
        val layoutManager = if (view != null) binding.searchResultsList.layoutManager else null
        val linearLayout = layoutManager as? LinearLayoutManager
        linearLayout?.let {
            val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
            outState.putInt("pos", firstVisibleItemPosition)
        }
        outState.putBoolean("is_all_categories_selected", resultsPresenter.isAllCategoriesSearch())
        resultsPresenter.saveState().let {
            // The presenter may hold no params. A null array is then stored and onCreate falls
            // back to the default config.
            outState.putByteArray("shop_search", it.params?.toBytes())
            outState.putInt("last_page", it.lastPageNumber)
            outState.putParcelable("pending_fav_ad", it.pendingFavoriteAction)
        }

        outState.putBoolean("pending_result", pendingResult)
        outState.putBoolean("display_list_animated", false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchResultsList.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
        binding.searchResultsList.setHasFixedSize(true)
        // Item prefetch is turned off on the sectioned layout manager that the scroll listener and
        // the sort handling below rely on.
        binding.searchResultsList.layoutManager =
            LayoutManager(requireContext()).apply { isItemPrefetchEnabled = false }

        binding.searchResultsList.addItemDecoration(
            CardSpaceItemDecoration(requireContext(), 0),
        )
        binding.searchResultsList.itemAnimator = null

        parentFragmentManager.setFragmentResultListener(
            "onOrderBySelection",
            this,
        ) { _, bundle: Bundle ->
            val selectedOrderBy = bundle.getString("selectedOrderBy")
            if (selectedOrderBy != null) {
                val order = SortOrder.fromKey(selectedOrderBy)
                val recyclerViewLayoutManager =
                    binding.searchResultsList.layoutManager as? LayoutManager
                if (recyclerViewLayoutManager != null) {
                    val firstView = recyclerViewLayoutManager.findFirstVisibleItem()
                    val firstPosition =
                        if (firstView == null) -1 else recyclerViewLayoutManager.getPosition(firstView)
                    // With the first visible item at, say, 5, the list first jumps to position 1,
                    // and the new search is posted so it runs after that scroll. At positions 0 or
                    // 1 it searches at once. If the layout manager is not the sectioned type, the
                    // selection is ignored.
                    if (firstPosition > 1) {
                        recyclerViewLayoutManager.scrollToPosition(1)
                        binding.searchResultsList.post {
                            resultsPresenter.search(
                                currentSearch.copy(orderBy = order),
                                SearchSource.SORTING_UPDATED,
                            )
                        }
                    } else {
                        resultsPresenter.search(
                            currentSearch.copy(orderBy = order),
                            SearchSource.SORTING_UPDATED,
                        )
                    }
                }
            }
        }

        binding.searchResultsList.adapter = adapter
        // Needs the layout manager set above, otherwise no listener is created.
        attachScrollListener()

        // presenter.launch starts the presenter inside its own coroutine scope.
        presenter.launch { presenter.start() }

        // The shop info reaches the presenter and the adapter before the first search below.
        resultsPresenter.setShop(categoriesProvider)
        adapter.setShopViewModel(categoriesProvider)
        val search = requireArguments().getByteArray("shop_search")?.fromBytes()
        // On a fresh start the argument search runs, or the presenter reloads when there is no
        // argument search or the view was destroyed. On recreation no search runs here, because
        // state was restored in onCreate; only a pending filters result is marked.
        if (savedInstanceState == null) {
            if (!viewDestroyed && search != null) {
                updateSearch(search)
                resultsPresenter.search(currentSearch, SearchSource.VIEW_CREATED)
            } else {
                resultsPresenter.reload()
            }
        } else if (pendingResult) {
            pendingFilterResult = true
        }
    }

    override fun clearResults() {
        adapter.clear()
    }

    override fun showLoadingIndicator(show: Boolean) {
        if (show) {
            // The loading state is shown by expanding the list header and hidden by collapsing it.
            adapter.expandHeader()
        } else {
            adapter.collapseHeader()
        }
    }

    override fun showLoadingItem() {
        adapter.addExpandItem()
    }

    private fun attachScrollListener() {
        // The old listener is removed first so that one scroll never triggers two load-more calls.
        scrollListener?.let(binding.searchResultsList::removeOnScrollListener)
        (binding.searchResultsList.layoutManager as? LayoutManager)?.let { layoutManager ->
            scrollListener = LoadMoreListener(layoutManager)
        }
        scrollListener?.let(binding.searchResultsList::addOnScrollListener)
    }

    override fun updateItemAt(position: Int) {
        adapter.setSortType(position)
    }

    override fun showAds(ads: List<ShopListItem>) {
        // The presenter must pass an ArrayList, since the cast fails for other List types.
        adapter.addAds(ads as ArrayList<ShopListItem>)
        if (scrollRestorePosition != 0) {
            // Posted so the scroll runs after the new items are laid out; the saved position is
            // used only once.
            binding.searchResultsList.post {
                val layoutManager = binding.searchResultsList.layoutManager
                layoutManager?.scrollToPosition(scrollRestorePosition)
                scrollRestorePosition = 0
            }
        }
    }

    /**
     * The adapter gets the search as passed in, while currentSearch gets the normalized copy.
     */
    override fun setSearch(newAdSearch: AdSearch, searchSource: SearchSource) {
        updateSearch(newAdSearch)
        adapter.setAdSearch(newAdSearch)
    }

    private fun updateSearch(params: AdSearch) {
        // currentSearch is assigned only here, so it never holds Relevance; every other order
        // passes through unchanged.
        currentSearch = if (params.orderBy == SortOrder.Relevance) {
            // Relevance ordering is replaced with DateDesc
            params.copy(orderBy = SortOrder.DateDesc)
        } else {
            params
        }
    }

    override fun showError(@StringRes messageId: Int, showRetry: Boolean) {
        // Both variants share the title and icon. The retry variant adds an action label and
        // RETRY, while the other passes 0 and NONE.
        if (showRetry) {
            adapter.addEmptyItem(
                2132019071,
                messageId,
                2131231288,
                2132019436,
                ShopListItem.EmptyItem.EmptyAction.RETRY,
            )
        } else {
            adapter.addEmptyItem(
                2132019071,
                messageId,
                2131231288,
                0,
                ShopListItem.EmptyItem.EmptyAction.NONE,
            )
        }
    }

    override fun showNoResults(hasFilters: Boolean) {
        // With filters active, the empty item offers EXPAND. Without filters, the header is
        // removed as well and a plain empty item is shown.
        if (hasFilters) {
            adapter.addEmptyItem(
                2132019071,
                2132019023,
                2131232155,
                2132019757,
                ShopListItem.EmptyItem.EmptyAction.EXPAND,
            )
        } else {
            adapter.removeHeaderItem()
            adapter.addEmptyItem(
                2132019767,
                0,
                2131231964,
                0,
                ShopListItem.EmptyItem.EmptyAction.NONE,
            )
        }
    }

    override fun hideFooter(filtered: Boolean) {
        adapter.removeEmptyItem()
    }

    override fun appendAds(ads: List<ShopListItem>) {
        adapter.addAds(ads as ArrayList<ShopListItem>)
    }

    override fun stopScrollTracking() {
        // Pauses load-more while the presenter is busy; this does nothing if no listener was
        // built.
        scrollListener?.disable()
    }

    override fun startScrollTracking() {
        scrollListener?.enable()
    }

    override fun showSnackbar(@StringRes messageId: Int) {
        val snackbar =
            snackbarProxy.makeSnackbar(binding.searchResultsList, messageId, Snackbar.LENGTH_SHORT) as Snackbar
        snackbar.show()
    }

    override fun retrySearch() {
        resultsPresenter.search(currentSearch, SearchSource.RETRY)
    }

    override fun setFavoritesCache(favoritesCache: FavoriteStateProvider) {
        adapter.setFavoritesCache(favoritesCache)
    }

    override fun startFavoritesLogin() {
        // Login for adding a favorite; its result goes to loginLauncher, which resumes the
        // presenter on success.
        val loginIntent = loginRouter.createIntent(
            AuthenticationSource.FAVORITES_ADD,
            true,
            null,
        )
        loginLauncher.launch(loginIntent)
    }

    override fun openAdDetail(ad: ListingAd) {
        // Tags the detail screen with the shop source and the shop id, which is null when no shop
        // argument was passed.
        startActivity(
            adDetailRouter.createTrackedIntent(
                ad,
                TrackingData(
                    source = TrackingData.Source.SHOP.value,
                    shopId = shopArgument?.id,
                ),
            ),
        )
    }

    override fun setPaginationVisible(value: Boolean) {
        if (value) {
            adapter.showLoading()
        } else {
            adapter.hideLoading()
        }
    }

    override fun trackShopSearch(searchResponse: SearchResponse<ShopListItem>) {
        // Nothing is tracked without a shop argument. The event uses the shop id in its page path
        // and an empty string for a null name.
        shopArgument?.let {
            tracker.track(
                ShopDetailRequest(
                    ListingType.SHOP,
                    "http%3a//www.marketplace.example/${ListingType.SHOP}/shop-${it.id}",
                    it.name.orEmpty(),
                    null,
                ),
            )
        }
    }

    /**
     * Inner class so that the paging base's onLoadMore can reach this fragment's presenter for the
     * next page.
     */
    private inner class LoadMoreListener(
        verticalLayoutManager: LayoutManager,
    ) : SuperSlimPagingAdapter(verticalLayoutManager) {

        override fun onLoadMore() {
            resultsPresenter.loadMore()
        }
    }

    override fun openShopFilters() {
        // Set before launching, so a recreation while the filters screen is open is saved and
        // handled in onViewCreated.
        pendingResult = true
        val intent = Intent(activity, ShopFiltersActivity::class.java)
        // The filters screen receives the shop's categories and the serialized current search it
        // starts from.
        intent.putStringArrayListExtra("categories", ArrayList(categoriesProvider.categories))
        intent.putExtra("shop_search", currentSearch.toBytes())
        shopFiltersLauncher.launch(intent)
    }

    override fun filterByCategory(categoryId: String) {
        // Replaces the categories with this single id, or with the default strategy id when the
        // registry does not know it, and restricts the ad type to Buy.
        val keywords = setOf(AdType.Buy)
        val search = currentSearch.copy(
            categories = listOf(
                CategoryRegistry.findCategoryById(categoryId)?.id ?: Defaults.defaultStrategy.id,
            ),
            adType = AdType.joinIds(keywords),
        )
        resultsPresenter.search(search, SearchSource.FILTER_UPDATED)
    }

    override fun openShopProfile() {
        // Does nothing when the fragment was opened without a shop argument; the same holds for
        // openShopListing.
        shopArgument?.let {
            startActivity(shopsRouter.createInfoIntent(it))
        }
    }

    override fun openShopListing() {
        shopArgument?.let {
            startActivity(shopsRouter.createContactIntent(it))
        }
    }

    override fun getThresholdFragmentProvider(): FavoriteThresholdDialogProvider = configProvider

    override fun refreshScrollListener() {
        // Rebuilds the listener, for example after the layout manager state changes, so paging
        // keeps working.
        attachScrollListener()
    }

    val resultsPresenter: ShopResultsPresenter
        get() = presenter

    override fun loadMore() {
        // This contract method widens the search geographically; page loading on scroll goes
        // through LoadMoreListener instead.
        resultsPresenter.searchExpandedGeo()
    }

    companion object
}
