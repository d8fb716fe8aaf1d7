/*
 * Declares what the listing screen logic offers to its rows and host: accessors for the query,
 * layout, sort and radius, lifecycle and paging calls, row actions, and handlers for activity,
 * fragment and filter results. The results adapter reaches it as searchPresenter. It reads
 * hasPendingAds and getBannerView while binding rows. It reports clicks, favorite taps, contact
 * taps, swipes and expand-search presses back through it.
 */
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

interface ListingView : VerticalProvider {

    val searchState: SearchState
    fun getSavedQuery(): String
    fun getViewType(): ListLayout
    fun getBanner(): AdView?
    fun getOrderBy(): SortOrder
    fun getRadiusDistance(): String?
    val headerView: ListingHeaderView.HeaderMode

    fun start()
    fun stop()
    fun reloadListing()
    fun onFavoriteClicked(ad: ListingAd)
    fun openSearchSuggestions()
    fun loadMore()
    fun onPause()
    fun onLoadMore()
    fun refresh()
    fun setRefreshing(refreshing: Boolean)
    fun onContactClicked(ad: ListingAd)
    fun showSearchBar()
    /**
     * The adapter hands the swipe offsets dx and dy as adListSize and currentPosition, and the row's bound position as finalPosition.
     */
    fun onSwipeAd(listingAd: ListingAd, adListSize: Int, currentPosition: Int, finalPosition: Int, swipeDirection: CarouselView.Sides.Side)
    /**
     * Checked by the adapter only when binding the first multi-ad row. When true, that row's
     * carousel is reset and onCarouselOnboardingShown is called right after.
     */
    val hasPendingAds: Boolean
    fun onCarouselOnboardingShown()
    fun setLoading(loading: Boolean)
    fun startSurveyCountdown()
    /**
     * The adapter calls this with the expand-search row's AdSearch and LAST_LISTING_ITEM when that
     * row's button is pressed.
     */
    fun onSearchClicked(newAdSearch: AdSearch, source: ExpandTrigger)
    /**
     * Geo-boost carousel clicks also arrive here, each wrapped in a new AdItem with an empty list.
     */
    fun onAdClicked(adItem: AdItem)
    fun handleIntentResult2(intent: Intent?)
    fun handleRadiusResult(intent: Intent?)
    fun isSearchExpanded(): Boolean
    fun isLoadingMore(): Boolean
    fun handleIntentResult(data: Intent?)
    fun onLoginResult(resultCode: Int, intent: Intent?)
    fun sortBy(newOrderBy: SortOrder)
    fun restoreState(savedState: Bundle)
    fun onMultipleValuesSelected(item: FilterOptionFiltersRowItem, result: Bundle)
    fun onFilterChanged(item: FilterRowItem)
    fun onFilterSubmitted(item: FilterOptionFiltersRowItem, result: Bundle)
    fun restoreFilterResult(item: FilterOptionFiltersRowItem, result: Bundle)
    /**
     * Called on every banner bind with the row's adapter position. A null result leaves the banner
     * holder without a banner.
     */
    fun getBannerView(position: Int, bannerItem: BannerItem): AdView?
    fun clearBanner()
    fun applyFilterSelection(filterSelection: FilterSelection)
    fun applyFilter(filter: FilterOptionFiltersRowItem)
    fun onSurveyDismissed()
    fun evaluateNewSearch(adSearch: AdSearch?, searchSource: SearchSource, forceResetAdTypePosition: Boolean)
    fun onEntryPoint(source: EntryPoint)
    fun onSaveSearchClicked(source: SaveSearchSource)
    fun onViewTypeSelected(viewType: ListLayout)
    fun onSavedSearchesThresholdResult(result: Bundle)

    /**
     * Tells onSearchClicked which control started the expanded search.
     */
    enum class ExpandTrigger {
        LAST_LISTING_ITEM,
        ZERO_RESULTS_BUTTON
    }

    enum class SaveSearchSource {
        PRIMARY,
        SECONDARY
    }

    enum class EntryPoint {
        ITEM_LIST,
        NO_RESULTS
    }

}
