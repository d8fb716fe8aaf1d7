/*
 * Lists the calls a presenter can make on the shop directory screen: pausing and resuming
 * scrolling, reporting errors, showing or appending results, expanding the search and opening
 * filters. The interface itself sets no order for these calls.
 */
package app.tracking2

import app.listitems.ShopListItem
import it.subito.shops.impl.models.ShopRequestParams
import search.geo.ExpandSearchLevel

/** The shop directory screen as its presenter drives it. */
interface ShopDirectoryView {
    fun pauseScrolling()
    fun resumeScrolling()
    fun showError(throwable: Throwable)
    fun showExpandSearch(params: ShopRequestParams, expandSearchTo: ExpandSearchLevel)
    fun showSnackbarError(throwable: Throwable)
    fun refreshAdapter()
    fun showItems(items: List<ShopListItem>, hasMore: Boolean)
    fun updateSearchToolbar(requestParams: ShopRequestParams)
    fun resetResults()
    fun notifyAdapterChanged()
    fun scrollToPosition(position: Int)
    /**
     * Takes the same pair of parameters as showExpandSearch, so a caller chooses between the two
     * only by which method it calls.
     */
    fun appendResult(params: ShopRequestParams, expandSearchTo: ExpandSearchLevel)
    fun openFilters()
}
