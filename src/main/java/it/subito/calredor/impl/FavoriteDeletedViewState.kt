/*
 * Screen state holding an ad's title and category, related ads mapped to favorite states, and
 * loading and error flags.
 */
package it.subito.calredor.impl

import ads2.Ad
import ads2.Category2
import app.mvi.ViewState2
import it.subito.favorites.ui.FavoriteState

data class FavoriteDeletedViewState(
    val adTitle: String,
    val adCategory: Category2,
    val relatedAds: Map<Ad, FavoriteState>,
    val isLoading: Boolean,
    val isError: Boolean,
) : ViewState2
