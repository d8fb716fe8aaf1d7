/*
 * Refetches favorites and refreshes the presenter whenever the session state changes, by
 * collecting the provider's state flow with a collector that treats every emission the same.
 */
package it.subito.shops.impl.detail

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.FlowCollector
import session.SessionState

internal class LoginChangesListenerJob(private val presenter: ShopResultsPresenter) {

    suspend fun listen() {
        // drop(1) skips the first emitted state, so only later session changes trigger a refetch.
        presenter.sessionStatusProvider.observeState().drop(1)
            .collect(LoginChangesCollector(presenter))
    }

    private class LoginChangesCollector(private val presenter: ShopResultsPresenter) :
        FlowCollector<SessionState> {

        override suspend fun emit(value: SessionState) {
            onLoginChanged()
        }

        private suspend fun onLoginChanged() {
            // The fetch is awaited before the refresh runs, so the refresh runs after the fetch
            // completes.
            presenter.favoriteRepository.fetchFavorites()
            presenter.refreshFavorites()
        }
    }

}
