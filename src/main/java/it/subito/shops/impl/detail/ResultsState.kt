/*
 * Holds the search parameters, last loaded page number and any pending favorite action, with a
 * toString that labels the instance as State.
 */
package it.subito.shops.impl.detail

import it.subito.favorites.api.PendingFavoriteAction
import search3.AdSearch

data class ResultsState(
    val params: AdSearch?,
    val lastPageNumber: Int,
    val pendingFavoriteAction: PendingFavoriteAction?,
) {
    override fun toString(): String =
        "State(params=$params, lastPageNumber=$lastPageNumber, pendingFavoriteAction=$pendingFavoriteAction)"
}
