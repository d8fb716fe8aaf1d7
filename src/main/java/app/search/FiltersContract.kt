/*
 * Declares a suspending transform from a search, the current filter rows, a filterable flag and
 * the source to new rows. FiltersInput is a plain class, so inputs compare by identity.
 */
package app.search

import ads.labels.FilterRowItem
import app.event.SuspendTransformer
import it.subito.search.api.listing.SearchSource
import search3.AdSearch

interface FiltersContract :
    SuspendTransformer<FiltersContract.FiltersInput, List<FilterRowItem>> {

    class FiltersInput(
        val search: AdSearch,
        val currentFilters: List<FilterRowItem>,
        val filterable: Boolean,
        val searchSource: SearchSource,
    )
}
