/*
 * Saves the presenter's adSearch and passes a Right result to the success handler and a Left
 * result to the error handler.
 */
package it.subito.listing.ui

import app.core.Either

internal suspend fun SearchResultsPresenter.addSaveSearch() {
    val result = savedSearches.save(adSearch)
    when (result) {
        is Either.Right -> onAddSavedSearchSuccess(result.value)
        is Either.Left -> onAddSavedSearchError(result.value)
    }
}
