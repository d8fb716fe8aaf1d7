/*
 * Starts saving a PayPal email: it sets loading, fetches active transfer methods, then passes the
 * email and the fetched methods to resolveToken.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.paypal

import app.core.Either
import it.subito.transactions.impl.hyperwallet.HyperwalletError
import app.logging.Logs

internal suspend fun PayPalFormModelImpl.savePayPalMethod(email: String) {
    setLoading(true)
    when (val result = hyperwalletProxy.retrieveAllActiveTransferMethods()) {
        is Either.Left -> when (result.value) {
            // No active transfer method yet: continue without one
            is HyperwalletError.ResponseNull -> resolveToken(email, null)

            else -> {
                // Any other fetch failure is logged and calls showError, skipping resolveToken.
                Logs.error("Hyperwallet: error retrieving active transfer methods")
                showError()
            }
        }

        is Either.Right -> resolveToken(email, result.value)
    }
}
