/*
 * Rebuilds the account with the new email and existingToken, then updates it through
 * hyperwalletProxy; a failure is logged and calls showError, and success reaches
 * onAccountSelected, as on creation.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.paypal

import app.core.Either
import app.logging.Logs

internal suspend fun PayPalFormModelImpl.updatePaypalAccount(
    paypalEmail: String,
    existingToken: String
) = when (
    val result = hyperwalletProxy.updatePayPalAccount(
        buildAccount(paypalEmail, existingToken)
    )
) {
    is Either.Left -> {
        Logs.error("Hyperwallet: paypal account update error")
        showError()
    }

    is Either.Right -> onAccountSelected(result.value)
}
