package it.subito.listing.ui

import android.content.Intent
import android.os.Bundle
import ads.labels.FilterOptionFiltersRowItem
import ads.labels.FilterRowItem
import ads.source.AdView
import ads2.ListingAd
import app.favorites.state.SearchState
import app.feed.item.AdItem
import app.feed.item.BannerItem
import app.layouts.ListLayout
import app.vertical.VerticalProvider
import it.subito.ad.ui.baseview.CarouselView
import it.subito.listing.ui.widget.ListingHeaderView
import it.subito.selvora.api.bottomsheet.FilterSelection
import it.subito.search.api.listing.SearchSource
import search3.AdSearch
import search3.SortOrder

/**
 * Listing screen contract, which also acts as a VerticalProvider.
 */
interface ListingView : VerticalProvider {

    val state: SearchState
    val savedQuery: String
    val viewType: ListLayout
    val banner: AdView?
    val searchParams: SortOrder
    val searchText: String?
    val headerView: ListingHeaderView.HeaderMode

    fun start()
    fun stop()
    fun reloadListing()
    fun hideAd(ad: ListingAd)
    fun onRetry()
    fun onResume()
    fun onPause()
    fun onLoadMore()
    fun refresh()
    fun setRefreshing(refreshing: Boolean)
    fun onAdSelectedView(ad: ListingAd)
    fun showSearchBar()
    /**
     * dx and dy are the swipe offsets. position is the row's adapter position when it was bound.
     */
    fun onSwipeAd(ad: ListingAd, dx: Int, dy: Int, position: Int, swipeDirection: CarouselView.Sides.Side)
    fun hasPendingAds(): Boolean
    fun onAdsLoaded()
    fun setLoading(loading: Boolean)
    fun trackScreen()
    fun onSearchClicked(adSearch: AdSearch, source: LoadMoreSource)
    fun onAdFavorite(adItem: AdItem)
    fun startIntent(intent: Intent?)
    fun startIntentForResult(intent: Intent?)
    fun hasMoreResults(): Boolean
    fun isLoadingMore(): Boolean
    fun handleIntentResult(data: Intent?)
    fun onResult(resultCode: Int, data: Intent?)
    fun setSearchState(sortOrder: SortOrder)
    fun restoreState(savedState: Bundle)
    fun onFilterResult(item: FilterOptionFiltersRowItem, result: Bundle)
    fun onFilterChanged(item: FilterRowItem)
    fun onFilterSubmitted(item: FilterOptionFiltersRowItem, result: Bundle)
    fun restoreFilterResult(item: FilterOptionFiltersRowItem, result: Bundle)
    /**
     * May return null, and the adapter then leaves the banner holder unbound.
     */
    fun getBannerView(position: Int, bannerItem: BannerItem): AdView?
    fun clearBanner()
    fun applyFilterSelection(filterSelection: FilterSelection)
    fun applyFilter(filter: FilterOptionFiltersRowItem)
    fun scrollToTop()
    fun performSearch(adSearch: AdSearch?, source: SearchSource, reset: Boolean)
    fun onEntryPoint(entryPoint: EntryPoint)
    fun onEntryPointShown(trigger: ExpandTrigger)
    fun setViewType(viewType: ListLayout)

    /**
     * Records where a load-more request came from. The expand row at the end of the results sends
     * LAST_LISTING_ITEM.
     */
    enum class LoadMoreSource {
        LAST_LISTING_ITEM,
        ZERO_RESULTS_BUTTON
    }

    enum class ExpandTrigger {
        FLOATING_BELL,
        ZERO_RESULT_BUTTON
    }

    enum class EntryPoint {
        MAIN_ENTRY_POINT,
        ZERO_RESULTS
    }

}
