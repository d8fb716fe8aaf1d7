/*
 * Drives a paged shop directory search and publishes each page, or a failure, on one
 * PublishSubject as Rx Notifications. resetSearch clears stored shops and paging, then fetches
 * page 1; each fetch maps the repository result through appendShop and hands it to
 * onSearchResponse, which records its metadata so loadNextPage can request the following page.
 * Failures go through onSearchError as error Notifications, so a failed fetch never terminates the
 * subject and later pages still reach subscribers. searchShops instead returns a Single, updating
 * paging state through mergeShops without emitting on the subject.
 */
package app.ui.bindings

import io.reactivex.Notification
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import it.subito.networking.models.geo.Geo
import it.subito.shops.api.models.ListingShops
import it.subito.shops.api.models.ShopType
import it.subito.shops.impl.domain.ShopsDirectoryRepository
import it.subito.shops.impl.models.ShopRequestParams
import search.geo.Metadata
import search.geo.Page
import search.geo.SearchResponse
import app.listitems.ShopListItem
import ui.shops.states.ShopSelectedState

class ShopsSearchManager(private val shopsDirectoryRepository: ShopsDirectoryRepository) {

    /**
     * Metadata of the last delivered page; it is null before any search and after resetSearch,
     * which makes loadNextPage return false without fetching.
     */
    private var pagingInfo: Metadata? = null
    private val responses: PublishSubject<Notification<SearchResponse<ShopListItem>>> = PublishSubject.create()
    private var requestParams: ShopRequestParams = ShopRequestParams.Builder(Geo.EMPTY, null, ShopType.ALL_CATEGORIES, ShopRequestParams.SortOrder.ADSDESC, null, null, true).build()
    private val shops: ArrayList<ListingShops> = ArrayList()

    companion object {
        private fun toShopItems(shopsList: ListingShops): List<ShopListItem> {
            return shopsList.shops.map { ShopSelectedState(it) }
        }

        @JvmStatic
        fun onSearchError(manager: ShopsSearchManager, error: Throwable) {
            manager.responses.onNext(Notification.createOnError(error))
        }

        @JvmStatic
        fun appendShop(manager: ShopsSearchManager, page: Int, shopResponse: ListingShops): SearchResponse<ShopListItem> {
            manager.shops.add(shopResponse)
            // Total count and pin come from the response, while the page number is the one the
            // caller requested.
            val metadata = Metadata(shopResponse.totalCount, shopResponse.pin, page)
            val items = Page(toShopItems(shopResponse))
            return SearchResponse(metadata, items)
        }

        @JvmStatic
        fun onSearchResponse(manager: ShopsSearchManager, searchResponse: SearchResponse<ShopListItem>) {
            manager.pagingInfo = searchResponse.metadata
            val response = Notification.createOnNext(searchResponse)
            manager.responses.onNext(response)
        }

        @JvmStatic
        fun mergeShops(manager: ShopsSearchManager, listingShops: ListingShops): SearchResponse<ShopListItem> {
            val shopsList = listOf(listingShops)
            val items = ArrayList<ShopListItem>()
            // The list holds exactly one element, so the loop runs once, pageCount is always 1,
            // and nRes and rid come from listingShops.
            val pageCount = shopsList.size

            var nRes = 0
            var rid: String? = null
            for (shops in shopsList) {
                items.addAll(toShopItems(shops))
                nRes = shops.totalCount
                rid = shops.pin
            }

            val metadata = Metadata(nRes, rid, pageCount)
            manager.pagingInfo = metadata
            return SearchResponse(metadata, Page(items))
        }
    }

    private fun fetchShops(requestParams: ShopRequestParams, id: String?, page: Int) {
        // A null token is replaced so the repository always receives a non-null string.
        val id = if (id == null) "" else id
        shopsDirectoryRepository.searchShops(requestParams, id)
            .map { appendShop(this, page, it) }
            .subscribe({ onSearchResponse(this, it) }, { onSearchError(this, it) })
    }

    /**
     * Returns whether another page exists and, if so, starts fetching it; for example, after page
     * 2 with a next token, this requests page 3 using that token.
     */
    fun loadNextPage(): Boolean {
        var hasNextPage = false
        pagingInfo?.let {
            hasNextPage = it.hasNextPageToken()
            if (hasNextPage) {
                fetchShops(requestParams, it.nextPageToken, it.pageNumber + 1)
            }
        }

        return hasNextPage
    }

    fun getResponses(): PublishSubject<Notification<SearchResponse<ShopListItem>>> = responses

    fun resetSearch(requestParams: ShopRequestParams) {
        shops.clear()
        pagingInfo = null
        this.requestParams = requestParams
        // Every reset starts again at page 1 with the same fixed starting token that searchShops
        // uses.
        fetchShops(requestParams, "0,0,0", 1)
    }

    fun searchShops(params: ShopRequestParams): Single<SearchResponse<ShopListItem>> {
        requestParams = params
        return shopsDirectoryRepository.searchShops(params, "0,0,0")
            .map { mergeShops(this, it) }
    }
}
