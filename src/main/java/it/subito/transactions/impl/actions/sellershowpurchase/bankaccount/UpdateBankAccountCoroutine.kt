/*
 * Replaces an existing bank account by creating a new one from the IBAN and BIC/SWIFT. Only after
 * that succeeds does it deactivate the old token and pass the new account on.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

import app.core.Either
import app.logging.Logs

internal suspend fun BankAccountFormModelImpl.UpdateBankAccountCoroutine(
    iban: String,
    bicSwift: String,
    existingToken: String
) {
    setLoading(true)

    when (val result = hyperwalletProxy.createBankAccount(createBankAccount(iban, bicSwift))) {
        is Either.Right -> {
            val bankAccount = result.value
            // the old transfer method is deactivated once the new one exists
            deactivateTransferMethod(existingToken)
            onTransferMethodCreated(bankAccount)
        }
        is Either.Left -> {
            // Creation failed, so existingToken is never deactivated and the old account stays as
            // it was.
            val error = result.value
            Logs.forest.error("Hyperwallet: bank account creation error")
            reportError(error)
        }
    }
}
