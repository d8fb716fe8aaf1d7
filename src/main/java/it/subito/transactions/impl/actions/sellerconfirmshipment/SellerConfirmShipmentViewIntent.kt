/*
 * Lists the three user actions the fragment sends to the model, each a singleton matched in
 * handleViewIntent.
 */
package it.subito.transactions.impl.actions.sellerconfirmshipment

import app.mvi.ViewIntent

sealed class SellerConfirmShipmentViewIntent : ViewIntent {
    data object OnNegativeButtonClick : SellerConfirmShipmentViewIntent()
    data object OnPositiveButtonClick : SellerConfirmShipmentViewIntent()
    data object OnToolbarButtonClick : SellerConfirmShipmentViewIntent()
}
