/*
 * Defines the closed set of inputs the category screen sends its view model. These are a filter, a
 * keyword, a category id with its name, "everything" or a back press.
 */
package it.subito.categoryselection.impl

import app.mvi.ViewIntent
import common.lookup.SearchFilter

sealed class CategorySelectionViewIntent : ViewIntent {

    data class FilterSelected(val filter: SearchFilter.Filter) : CategorySelectionViewIntent()

    data class KeywordSelected(val keyword: SearchFilter.Keyword) : CategorySelectionViewIntent()

    data class CategorySelected(val categoryId: String, val categoryName: String) : CategorySelectionViewIntent()

    object EverythingSelected : CategorySelectionViewIntent()

    object BackPressed : CategorySelectionViewIntent()
}
