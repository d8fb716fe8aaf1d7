/*
 * Stores the given token as the selected transfer method through the payment repository, along
 * with the model's subtitle. On success it ends loading and emits side effects; on failure it
 * reports the error.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

import com.hyperwallet.android.model.transfermethod.TransferMethod
import app.core.Either
import it.subito.transactions.api.common.payment.SelectedTransferMethod

internal suspend fun BankAccountFormModelImpl.ReturnToSettingsRecapCoroutine(
    token: String,
    transferMethod: TransferMethod
) {
    when (
        val result = paymentRepository.selectTransferMethod(
            subtitle,
            SelectedTransferMethod(token)
        )
    ) {
        is Either.Right -> {
            setLoading(false)
            // The update is sent before Cancel, so consumers receive the new transfer method
            // before the cancel action.
            sendSideEffect(BankAccountFormAction.UpdateTransferMethod(transferMethod))
            sendSideEffect(BankAccountFormAction.Cancel)
        }
        is Either.Left -> {
            reportError(result.value)
        }
    }
}
