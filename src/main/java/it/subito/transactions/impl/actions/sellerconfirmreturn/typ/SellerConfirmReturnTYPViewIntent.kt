/*
 * These are the two user actions the screen can send, and the model handles both the same way.
 */
package it.subito.transactions.impl.actions.sellerconfirmreturn.typ

import app.mvi.ViewIntent

internal sealed class SellerConfirmReturnTYPViewIntent : ViewIntent {
    object OnButtonClick : SellerConfirmReturnTYPViewIntent()
    object OnToolbarButtonClick : SellerConfirmReturnTYPViewIntent()
}
