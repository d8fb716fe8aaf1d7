/*
 * Once login succeeds, the presenter fetches its saved searches again.
 */
package it.subito.savedsearches.impl

internal suspend fun SavedSearchesPresenter.loginSuccess() {
    refreshSavedSearches()
}
