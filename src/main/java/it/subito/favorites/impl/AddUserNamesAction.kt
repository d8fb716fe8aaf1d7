/*
 * Loads seller names for the presenter's current favorites on the background context and replaces
 * each favorite with a copy carrying its looked-up name.
 */
package it.subito.favorites.impl

import kotlinx.coroutines.withContext

internal class AddUserNamesAction(private val presenter: FavoritesAdsPresenter) {

    suspend fun run() {
        withContext(presenter.contextProvider.backgroundContext()) {
            val favorites = presenter.favorites
            val sellerNames = presenter.fetchAdsUserNames(favorites)
            presenter.favorites = presenter.favorites.map {
                withPublicUserName(it, sellerNames[it.ad.currency])
            }
        }
        // Runs only after withContext returns, so the presenter is notified on the caller's
        // context once the new list is stored.
        presenter.onFavoritesChanged()
    }
}
