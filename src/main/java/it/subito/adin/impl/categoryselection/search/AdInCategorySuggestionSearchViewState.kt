package it.subito.adin.impl.categoryselection.search

import app.view.SuggestionListItem
import app.mvi.ViewState2

/**
 * Defaults to an empty list, so no suggestions show until items are set.
 */
data class AdInCategorySuggestionSearchViewState(
    val items: List<SuggestionListItem> = listOf()
) : ViewState2
