package it.subito.adin.impl.categoryselection.search

import app.view.SuggestionListItem
import mvi.ViewState

/**
 * Defaults to an empty list, so no suggestions show until items are set.
 */
data class AdInCategorySuggestionSearchViewState(
    val items: List<SuggestionListItem> = listOf()
) : ViewState
