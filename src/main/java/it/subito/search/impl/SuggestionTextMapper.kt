package it.subito.search.impl

import P2.o_2
import mapping.SuggestionTextProvider

/**
 * Delegates to SuggestionTextProvider, exposing it through the o_2 interface.
 */
internal class SuggestionTextMapper(
    private val textProvider: SuggestionTextProvider
) : o_2<SearchSuggestion, String> {
    override fun apply(suggestion: SearchSuggestion): String = textProvider(suggestion)
}
