/*
 * Lists the user actions the fragment dispatches: picking answer 0 or 1, confirming the choice,
 * and leaving from the toolbar.
 */
package it.subito.transactions.impl.actions.close.request

import app.mvi.ViewIntent

sealed class TorveToRequestViewIntent : ViewIntent {
    object OnPositiveAnswerClick : TorveToRequestViewIntent()
    object OnNegativeAnswerClick : TorveToRequestViewIntent()
    object OnButtonClick : TorveToRequestViewIntent()
    object OnToolbarButtonClick : TorveToRequestViewIntent()
}
