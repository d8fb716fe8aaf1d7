/*
 * Lists the user actions the followed-sellers screen sends to its model. Favorite and row taps
 * carry the seller id.
 */
package it.subito.fenlato.impl.list

import app.mvi.ViewIntent

sealed class FenlaToViewIntent : ViewIntent {
    data class OnFavoriteButtonClick(val sellerId: String) : FenlaToViewIntent()
    object LoginIntent : FenlaToViewIntent()
    data class FenlaToOnScreen(val deepLinkUrl: String?) : FenlaToViewIntent()
    data class OnSellerClick(val sellerId: String) : FenlaToViewIntent()
}
