/*
 * Lets a cell show an ad's favorite state and forward taps on its favorite button to a no-argument
 * callback.
 */
package it.subito.ad.ui.baseview

import it.subito.favorites.ui.FavoriteState
import it.subito.favorites.ui.VerticalFavoriteImageButton

interface FavoritableAdCell {
    val favoriteButton: VerticalFavoriteImageButton

    fun bindFavoriteState(state: FavoriteState) {
        favoriteButton.setState(state)
    }

    fun bindFavoriteClickListener(listener: () -> Unit) {
        // Replaces any earlier click listener on the button, and the clicked view is not passed
        // on.
        favoriteButton.setOnClickListener { listener() }
    }
}
