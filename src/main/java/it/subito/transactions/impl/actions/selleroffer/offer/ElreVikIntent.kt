/*
 * User actions sent from the seller-offer screen to its model: button taps and price edits, where
 * the value may be null.
 */
package it.subito.transactions.impl.actions.selleroffer.offer

import app.mvi.ViewIntent

sealed class ElreVikIntent: ViewIntent {

    data object OnButtonClick : ElreVikIntent()

    data object OnToolbarButtonClick : ElreVikIntent()

    data class OnPriceChanged(
        val value: Int?
    ) : ElreVikIntent()
}
