/*
 * Declares a suspending transform from an ad search and its search source to a list of
 * FilterSource values.
 */
package app.search

import ads.labels.FilterSource
import app.event.SuspendTransformer
import it.subito.search.api.listing.SearchSource
import search3.AdSearch

interface AdSearchUseCase : SuspendTransformer<AdSearchUseCase.Input, List<FilterSource>> {

    data class Input(
        val adSearch: AdSearch,
        val searchSource: SearchSource,
    )
}
