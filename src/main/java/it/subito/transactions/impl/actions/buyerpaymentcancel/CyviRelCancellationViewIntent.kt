/*
 * Lists the three user actions the cancellation screen can send to its model, each as a singleton
 * object.
 */
package it.subito.transactions.impl.actions.buyerpaymentcancel

import app.mvi.ViewIntent

sealed interface CyviRelCancellationViewIntent : ViewIntent {
    data object CancelPaymentButtonClicked : CyviRelCancellationViewIntent
    data object DoNotCancelPaymentButtonClicked : CyviRelCancellationViewIntent
    data object BackToolbarButtonClicked : CyviRelCancellationViewIntent
}
