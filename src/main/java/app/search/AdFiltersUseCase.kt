/*
 * Declares a suspending transform from an ad search and its search source to the filter rows to
 * show.
 */
package app.search

import ads.labels.FilterRowItem
import app.event.SuspendTransformer
import it.subito.search.api.listing.SearchSource
import search3.AdSearch

interface AdFiltersUseCase : SuspendTransformer<AdFiltersUseCase.Input, List<FilterRowItem>> {

    data class Input(
        val adSearch: AdSearch,
        val searchSource: SearchSource,
    )
}
