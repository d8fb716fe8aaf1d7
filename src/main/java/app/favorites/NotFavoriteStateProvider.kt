/*
 * Answers NOT_FAVORITE for every ad id, without consulting any stored favorites.
 */
package app.favorites

import app.favorites.FavoriteStateProvider.FavoriteState

class NotFavoriteStateProvider : FavoriteStateProvider {

    override fun getFavoriteState(adId: String): FavoriteState {
        return FavoriteState.NOT_FAVORITE
    }
}
