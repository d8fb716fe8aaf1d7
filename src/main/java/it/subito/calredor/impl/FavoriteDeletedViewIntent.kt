/*
 * Lists the user actions the deleted-favorites screen can send: retry and close clicks, ad and
 * favorite taps that carry the tapped Ad, and a login outcome flag.
 */
package it.subito.calredor.impl

import ads2.Ad
import app.mvi.ViewIntent

sealed class FavoriteDeletedViewIntent : ViewIntent {

    data object RetryClick : FavoriteDeletedViewIntent()

    data class FavoriteAdClick(val ad: Ad) : FavoriteDeletedViewIntent()

    data class AdClick(val ad: Ad) : FavoriteDeletedViewIntent()

    data class LoginResult(val isSuccessful: Boolean) : FavoriteDeletedViewIntent()

    data object CloseClick : FavoriteDeletedViewIntent()
}
