/*
 * Extension on PayPalFormModelImpl that stores the selected token through paymentRepository,
 * passing subtitle first. A NetworkError failure calls showRetryError, and any other failure calls
 * showError. On success it clears loading and emits UpdateTransferMethod, then exactly one return
 * effect.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.paypal

import app.core.Either
import com.hyperwallet.android.model.transfermethod.TransferMethod
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.api.common.payment.SelectedTransferMethod

internal suspend fun PayPalFormModelImpl.returnToSettingsRecap(
    token: String,
    transferMethod: TransferMethod
) = when (val result = paymentRepository.selectTransferMethod(
    subtitle,
    SelectedTransferMethod(token)
)) {
    is Either.Left -> when (result.value) {
        is TransactionException.NetworkError -> showRetryError()
        else -> showError()
    }

    is Either.Right -> {
        setLoading(false)
        emitSideEffect(PayPalFormEffect.UpdateTransferMethod(transferMethod))
        // ReturnToSettings when isDirectFlow is set, otherwise ReturnToRecap.
        if (isDirectFlow) {
            emitSideEffect(PayPalFormEffect.ReturnToSettings)
        } else {
            emitSideEffect(PayPalFormEffect.ReturnToRecap)
        }
    }
}
