/*
 * Drives the shop directory screen by sitting between ShopsSearchManager and the view, which it
 * casts to ShopDirectoryActivity for every UI call. A search first goes through startLoading,
 * which stores params and resets the list. Results then come either from the one-shot searchShops
 * stream or from the manager's response stream subscribed in observeShops. First pages go through
 * showResults, which shows items, offers a geo expansion or shows the empty state. Later pages are
 * appended. The loading flag is set at the start of a search and cleared on each response, and it
 * decides how errors are shown. Because observeShops disposes the shared bag, it must run before
 * search, or it cancels that search's subscription.
 */
package it.subito.shops.impl.directory

import android.content.Intent
import androidx.core.util.Pair
import app.tracking2.ShopAreaViewEvent
import app.tracking2.ShopDirectoryContract
import app.tracking2.ShopDirectoryView
import app.tracking2.ShopGeoResolver
import app.tracking.event.Tracker2
import app.ui.bindings.ShopsSearchManager
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler
import it.subito.shops.api.models.Shop
import it.subito.shops.impl.detail.ShopDetailActivity
import it.subito.shops.impl.models.ShopRequestParams
import search.geo.ExpandSearchLevel
import search.geo.SearchResponse
import app.listitems.ShopListItem

class ShopDirectoryPresenter(
    private val view: ShopDirectoryView,
    private val shopDirectoryService: ShopsSearchManager,
    private val searchExpander: ShopGeoResolver,
    private val tracker: Tracker2,
    private val backgroundScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ShopDirectoryContract {
    /**
     * A var because observeShops swaps in a new bag; a disposed CompositeDisposable at once
     * disposes anything added to it later.
     */
    private var disposables: DisposableBag = DisposableBag()
    /**
     * True from startLoading until the next response arrives; showError uses it to pick the full
     * error state or a snackbar.
     */
    private var loading = false
    /**
     * Assigned only in startLoading; canLoadMore and the geo resolver read it, so a response that
     * arrives before any search throws on access.
     */
    private lateinit var params: ShopRequestParams
    private fun showError(throwable: Throwable) {
        // While no response has come in for the current search, the full error state is shown;
        // otherwise results already on screen stay, a snackbar is shown and scrolling is paused.
        if (loading) {
            (view as ShopDirectoryActivity).showError(throwable)
        } else {
            val activity = view as ShopDirectoryActivity
            activity.showSnackbarError(throwable)
            activity.pauseScrolling()
        }
    }

    private fun showResults(responses: SearchResponse<ShopListItem>) {
        val count: Int = responses.metadata.totalCount
        val activity = view as ShopDirectoryActivity
        activity.scrollToPosition(count)
        // Example: totalCount 0, no next-page token and a region in the params gives an expansion
        // offer for the next geo level; totalCount 0 without a region gives the empty page.
        if (count > 0) {
            appendResults(responses, false)
        } else if (canLoadMore(responses)) {
            // If first page don't have elements and we can expand, start a new search
            val next: Pair<ShopRequestParams, ExpandSearchLevel> = searchExpander.resolveGeoAndParams(params)
            activity.showExpandSearch(next.first, next.second)
        } else {
            activity.showState(ShopDirectoryActivity.ViewState2.EMPTY_PAGE)
        }
    }

    private fun canLoadMore(responses: SearchResponse<ShopListItem>): Boolean {
        // True only when the current area has no further pages and a region is set for the
        // resolver to expand from; a page that still has a next-page token gives false.
        return !responses.metadata.hasNextPageToken() && params.geo.region != null
    }

    private fun startLoading(params: ShopRequestParams) {
        // Stored before anything else so later response handling resolves expansions from this
        // search's params.
        this.params = params
        loading = true
        val activity = view as ShopDirectoryActivity
        activity.resetResults()
        activity.showState(ShopDirectoryActivity.ViewState2.LOADER)
        activity.notifyAdapterChanged()
        activity.resumeScrolling()
        activity.updateSearchToolbar(params)
    }

    private fun appendResults(response: SearchResponse<ShopListItem>, append: Boolean) {
        val activity = view as ShopDirectoryActivity
        activity.notifyAdapterChanged()
        // The flag comes from the caller: showResults passes false for first pages, and
        // observeShops passes true for later pages.
        activity.showItems(response.page.items, append)
        // When the area is exhausted, an expansion entry carrying the next params and level is
        // appended after the items.
        if (canLoadMore(response)) {
            val next: Pair<ShopRequestParams, ExpandSearchLevel> = searchExpander.resolveGeoAndParams(params)
            activity.appendResult(next.first, next.second)
        } else {
            activity.pauseScrolling()
        }
    }

    override fun requestShops(params: ShopRequestParams) {
        startLoading(params)
        // Results do not come back here; they arrive through the getResponses stream that
        // observeShops subscribes to.
        shopDirectoryService.resetSearch(params)
    }

    override fun refresh() {
        val activity = view as ShopDirectoryActivity
        activity.resumeScrolling()
        // The boolean from loadNextPage chooses between a full adapter refresh and a plain change
        // notification.
        if (shopDirectoryService.loadNextPage()) {
            activity.refreshAdapter()
        } else {
            activity.notifyAdapterChanged()
        }
    }

    override fun onRetryClicked() {
        (view as ShopDirectoryActivity).openFilters()
    }

    fun openShopDetail(shop: Shop) {
        val activity = view as ShopDirectoryActivity
        val intent = Intent(activity, ShopDetailActivity::class.java)
        // The detail screen receives the shop and marks the directory as its source.
        intent.putExtra("shop", shop)
        intent.putExtra("source", ShopDetailActivity.Source.SOURCE_DIRECTORY)
        activity.startActivity(intent)
    }

    override fun search(params: ShopRequestParams) {
        startLoading(params)
        // The subscription joins the current bag, so observeShops or dispose cancels it if the
        // response has not arrived yet.
        disposables.add(
            shopDirectoryService.searchShops(params)
                .subscribeOn(backgroundScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    { responses -> // Always disable loading
                        loading = false
                        // loading is cleared first, so an error after these results is shown as a
                        // snackbar and not as the full error state.
                        showResults(responses)
                        (view as ShopDirectoryActivity).pauseScrolling()
                    },
                    { throwable -> showError(throwable) }
                )
        )
    }

    override fun observeShops() {
        // Replacing the bag keeps only one response subscription alive, however many times this is
        // called.
        disposables.dispose()
        disposables = DisposableBag()
        disposables.add(
            shopDirectoryService.getResponses()
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(backgroundScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    { notifications ->
                        if (notifications.isOnNext) {
                            // One area-view event is tracked for each response notification,
                            // before it is shown.
                            tracker.track(ShopAreaViewEvent())
                            val response = notifications.value!!
                            // Always disable loading
                            loading = false
                            // Only the first page can lead to an expansion offer without items or
                            // to the empty state; every later page is appended to the list.
                            if (response.metadata.isFirstPage()) {
                                showResults(response)
                            } else {
                                appendResults(response, true)
                            }
                        } else if (notifications.isOnError) {
                            // Errors wrapped as notifications leave the stream subscribed; only a
                            // terminal error reaches the second lambda.
                            showError(notifications.error!!)
                        }
                    },
                    { throwable -> showError(throwable) }
                )
        )
    }

    override fun dispose() {
        // The bag stays disposed, so a later search is cancelled at once unless observeShops first
        // builds a new bag.
        disposables.dispose()
    }
}
