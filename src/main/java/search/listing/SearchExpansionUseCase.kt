package search.listing

import app.event.Transformer
import search.geo.ExpandSearchLevel
import search3.AdSearch

/**
 * Expands the given [AdSearch] to a wider area.
 */
interface SearchExpansionUseCase : Transformer<AdSearch, SearchExpansionUseCase.Output> {

    /**
     * The result of the [Self][SearchExpansionUseCase].
     *
     * @property [adSearch] the resulting [AdSearch].
     * @property [expandSearchTo] the expansion level of the search.
     */
    data class Output(
        val adSearch: AdSearch,
        val expandSearchTo: ExpandSearchLevel,
    )
}
