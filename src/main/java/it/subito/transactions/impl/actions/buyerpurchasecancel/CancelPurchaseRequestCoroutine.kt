/*
 * Runs the buyer's cancel request as an extension on the cancellation model: one repository call,
 * then a side effect chosen by whether the call failed or succeeded.
 */
package it.subito.transactions.impl.actions.buyerpurchasecancel

import app.core.Either
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.R

internal suspend fun BuyerPurchaseCancellationModelImpl.cancelPurchaseRequestCoroutine() {
    val response = offerRepository.confirmDelivery(kind, name)
    when (response) {
        is Either.Left -> {
            emitSideEffect(BuyerPurchaseCancellationEffect.DismissLoadingDialogAction.INSTANCE)
            // A network failure shows the generic error text; any other TransactionException shows
            // the escrow-deliver error text in the snackbar, after the loading dialog is
            // dismissed.
            val resId = when (response.value) {
                TransactionException.NetworkError -> R.string.checkout_generic_error
                else -> R.string.checkout_item_escrow_deliver_error
            }

            emitSideEffect(BuyerPurchaseCancellationEffect.DisplaySnackBarErrorAction(resId))
        }
        is Either.Right -> {
            // On success only the close effect is emitted.
            emitSideEffect(BuyerPurchaseCancellationEffect.CloseAction.INSTANCE)
        }
    }
}
