/*
 * Reloads favourites and asks for login on NetworkError2. It then stops the refresh indicator
 * whatever the result.
 */
package it.subito.favorites.impl

import app.core.Either
import app.favorites.Error

internal suspend fun FavoritesAdsPresenter.refreshFavorites() {
    val result = favoritesInteractor.getFavorites()
    if (result is Either.Left && result.value is Error.NetworkError2) {
        requestLogin()
    }

    (view as FavoritesAdsFragment).stopRefreshing()
}
