/*
 * User actions on the cancel screen; the fragment also sends OnToolbarButtonClick on back press.
 */
package it.subito.transactions.impl.actions.sellerpurchasecancel

import app.mvi.ViewIntent

sealed class SelmeRexCancelViewIntent : ViewIntent {
    data object OnButtonClick : SelmeRexCancelViewIntent()
    data object OnToolbarButtonClick : SelmeRexCancelViewIntent()
}
