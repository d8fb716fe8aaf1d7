/*
 * Keeps savedSearch equal to the first saved search, or null when none exist, and refreshes after
 * each distinct emission.
 */
package it.subito.home.impl.widgets.lastsavedsearch

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun LastSavedSearchModelImpl.observeLastSavedSearchChanges() {
    savedSearchesInteractor.observeSavedSearches()
        .distinctUntilChanged()
        .collect {
            val firstSavedSearch = it.firstOrNull()
            savedSearch = firstSavedSearch
            update()
        }
}
