package search.listing

import app.core.Either
import app.listitems.ShopListItem
import search.geo.SearchResponse
import search3.AdSearch

/**
 * The pages of a shop's search: the first page of a new search, then the next ones.
 */
interface SearchRepository {

    suspend fun loadNextPage(adSearch: AdSearch): Either<RefreshResult, SearchResponse<ShopListItem>>

    suspend fun performNewSearch(adSearch: AdSearch): Either<RefreshResult.Error, SearchResponse<ShopListItem>>
}
