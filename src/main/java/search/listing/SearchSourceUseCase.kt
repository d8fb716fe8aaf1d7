package search.listing

import app.core.Either
import app.event.SuspendTransformer
import app.feed.item.ListItem2
import it.subito.search.api.listing.SearchSource
import search.geo.SearchResponse
import search3.AdSearch

/**
 * Encapsulates the logic to get a [SearchResponse] of [ListItem2]s from a given [SearchSource].
 *
 * It returns either a [LoadResult] or a [SearchResponse].
 */
interface SearchSourceUseCase :
    SuspendTransformer<SearchSourceUseCase.Input, Either<LoadResult, SearchResponse<ListItem2>>> {

    /**
     * The input parameters for the logic executed in [Self][SearchSourceUseCase].
     * @param [adSearch] The [AdSearch] to use.
     * @param [searchSource] The [SearchSource] to use to retrieve the next items.
     */
    data class Input(
        val adSearch: AdSearch,
        val searchSource: SearchSource,
    )
}
