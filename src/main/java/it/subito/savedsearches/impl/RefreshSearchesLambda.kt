/*
 * Loads notification channel settings first, then refreshes saved searches.
 */
package it.subito.savedsearches.impl

internal suspend fun SavedSearchesPresenter.refreshSearches() {
    loadNotificationChannelSettings()
    refreshSavedSearches()
}
