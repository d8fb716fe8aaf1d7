/*
 * These are the two user actions the cancellation screen sends to its model, matched exhaustively
 * in handleViewIntent.
 */
package it.subito.transactions.impl.actions.buyerpurchasecancel

import app.mvi.ViewIntent

sealed interface BuyerPurchaseCancellationViewIntent : ViewIntent {
    data object BackToolbarButtonClicked : BuyerPurchaseCancellationViewIntent
    data object CancelPurchaseRequestButtonClicked : BuyerPurchaseCancellationViewIntent
}
