/*
 * Pairs a listing ad with its favorite state for display.
 */
package it.subito.userprofile.impl

import ads2.ListingAd
import it.subito.favorites.ui.FavoriteState

data class OnlineAd(
    val ad: ListingAd,
    val favoriteState: FavoriteState,
)
