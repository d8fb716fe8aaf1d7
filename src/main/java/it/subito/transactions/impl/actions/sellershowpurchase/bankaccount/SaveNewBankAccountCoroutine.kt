/*
 * Creates a bank account from the IBAN and BIC/SWIFT through the Hyperwallet proxy. A created
 * account goes to onTransferMethodCreated, and a failure is logged and reported.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

import app.core.Either
import app.logging.Logs

internal suspend fun BankAccountFormModelImpl.SaveNewBankAccountCoroutine(
    iban: String,
    bicSwift: String
) {
    // Loading is switched on before the remote call begins.
    setLoading(true)

    when (
        val result = hyperwalletProxy
            .createBankAccount(
                createBankAccount(iban, bicSwift)
            )
    ) {
        is Either.Right -> onTransferMethodCreated(result.value)
        is Either.Left -> {
            val error = result.value
            Logs.forest.error("Hyperwallet: bank account creation error")
            reportError(error)
        }
    }
}
