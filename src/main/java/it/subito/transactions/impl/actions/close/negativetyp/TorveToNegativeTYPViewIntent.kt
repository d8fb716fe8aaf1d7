/*
 * The two user actions of the negative page, one per button.
 */
package it.subito.transactions.impl.actions.close.negativetyp

import app.mvi.ViewIntent

sealed class TorveToNegativeTYPViewIntent : ViewIntent {
    object OnButtonClick : TorveToNegativeTYPViewIntent()
    object OnToolbarButtonClick : TorveToNegativeTYPViewIntent()
}
