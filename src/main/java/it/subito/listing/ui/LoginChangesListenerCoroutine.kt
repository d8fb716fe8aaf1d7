package it.subito.listing.ui

import kotlinx.coroutines.flow.filterNotNull
import session.SessionState

internal suspend fun SearchResultsPresenter.setupLoginChangesListener() {
    // Null statuses are skipped, and this call suspends for as long as the session flow keeps
    // emitting.
    sessionStatusProvider.observeState().filterNotNull().collect {
        handleLoginChange(it)
    }
}

// Every session change refreshes the favorites and then reloads the listing.
private suspend fun SearchResultsPresenter.handleLoginChange(sessionState: SessionState) {
    favoriteRepository.fetchFavorites()
    reloadListing()
}
