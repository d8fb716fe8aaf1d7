/*
 * Search state holding the current search, last page number and any pending favorite action;
 * toString labels it State.
 */
package app.favorites.state

import it.subito.favorites.api.PendingFavoriteAction
import search3.AdSearch

data class SearchState(
    val adSearch: AdSearch?,
    val lastPageNumber: Int,
    val pendingFavoriteAction: PendingFavoriteAction?,
) {
    override fun toString(): String =
        "State(adSearch=$adSearch, lastPageNumber=$lastPageNumber, pendingFavoriteAction=$pendingFavoriteAction)"
}
