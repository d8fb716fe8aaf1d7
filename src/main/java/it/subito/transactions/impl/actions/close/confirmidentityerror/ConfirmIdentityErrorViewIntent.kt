/*
 * Lists the two user inputs the screen can send; the model treats both the same way.
 */
package it.subito.transactions.impl.actions.close.confirmidentityerror

import app.mvi.ViewIntent

internal sealed class ConfirmIdentityErrorViewIntent : ViewIntent {
    data object OnButtonClick : ConfirmIdentityErrorViewIntent()
    data object OnToolbarButtonClick : ConfirmIdentityErrorViewIntent()
}
