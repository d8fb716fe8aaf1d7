/*
 * Creates a tokenless PayPal account through hyperwalletProxy; a failure is logged and calls
 * showError, and success hands the created account to onAccountSelected.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.paypal

import app.core.Either
import app.logging.Logs

internal suspend fun PayPalFormModelImpl.saveNewPaypalAccount(paypalEmail: String) = when (
    val result = hyperwalletProxy.createPayPalAccount(
        buildAccount(paypalEmail, null)
    )
) {
    is Either.Left -> {
        Logs.error("Hyperwallet: paypal account creation error")
        showError()
    }

    is Either.Right -> onAccountSelected(result.value)
}
