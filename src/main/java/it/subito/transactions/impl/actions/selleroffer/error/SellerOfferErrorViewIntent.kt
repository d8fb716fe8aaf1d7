/*
 * The two clicks the seller offer error screen can send, neither carrying data.
 */
package it.subito.transactions.impl.actions.selleroffer.error

import app.mvi.ViewIntent

sealed class SellerOfferErrorViewIntent : ViewIntent {
    object OnButtonClick : SellerOfferErrorViewIntent()
    object OnToolbarButtonClick : SellerOfferErrorViewIntent()
}
