/*
 * Defines the three intents the suggestion search model handles: a suggestion click carrying the
 * item and ad title, a new input value, and a clear request.
 */
package it.subito.adin.impl.categoryselection.search

import it.subito.adin.impl.categoryselection.categorysuggestion.CategorySuggestionListItem
import app.mvi.ViewIntent

sealed interface AdInCategorySuggestionSearchViewIntent : ViewIntent {
    data class SuggestionClick(
        val item: CategorySuggestionListItem,
        val title: String
    ) : AdInCategorySuggestionSearchViewIntent

    data class SetInputValue(val value: String) : AdInCategorySuggestionSearchViewIntent

    data object ClearSuggestionsClick : AdInCategorySuggestionSearchViewIntent
}
