/*
 * Lists the three user actions the confirm-return screen sends to its model; toolbar and negative
 * clicks both lead to dismissal.
 */
package it.subito.transactions.impl.actions.sellerconfirmreturn.confirm

import app.mvi.ViewIntent

sealed class SellerConfirmReturnViewIntent : ViewIntent {
    object OnPositiveButtonClick : SellerConfirmReturnViewIntent()
    object OnNegativeButtonClick : SellerConfirmReturnViewIntent()
    object OnToolbarButtonClick : SellerConfirmReturnViewIntent()
}
