/*
 * Adapts SuggestionTextProvider to an Rx Function, returning whatever text it gives for a
 * suggestion.
 */
package it.subito.search.impl

import io.reactivex.functions.Function
import mapping.SuggestionTextProvider

internal class SuggestionTextMapper(
    private val textProvider: SuggestionTextProvider
) : Function<SearchSuggestion, String> {
    override fun apply(suggestion: SearchSuggestion): String = textProvider(suggestion)
}
