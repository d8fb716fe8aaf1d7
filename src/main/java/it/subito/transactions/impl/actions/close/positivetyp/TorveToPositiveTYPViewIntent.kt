/*
 * The two user actions of the positive page, one per button.
 */
package it.subito.transactions.impl.actions.close.positivetyp

import app.mvi.ViewIntent

sealed class TorveToPositiveTYPViewIntent : ViewIntent {
    object OnButtonClick : TorveToPositiveTYPViewIntent()
    object OnToolbarButtonClick : TorveToPositiveTYPViewIntent()
}
