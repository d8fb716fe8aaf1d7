/*
 * Holds the suggested category items the search screen renders, empty by default.
 */
package it.subito.adin.impl.categoryselection.search

import app.view.SuggestedCategoryAdapterItem
import app.mvi.ViewState2

data class SearchViewState(
    val items: List<SuggestedCategoryAdapterItem> = listOf()
) : ViewState2
