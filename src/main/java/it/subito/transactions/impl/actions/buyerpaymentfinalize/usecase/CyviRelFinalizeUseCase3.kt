/*
 * Declares the finalize step as a suspend transform from the flow state and a Braintree token to
 * either a TransactionException or a success that carries no value.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase

import app.core.Either
import app.event.SuspendTransformer
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelContract

interface CyviRelFinalizeUseCase3 :
    SuspendTransformer<CyviRelFinalizeUseCase3.Input, Either<TransactionException, Unit>> {

    data class Input(
        val state: CyviRelContract.State,
        val braintreeToken: String,
    )
}
