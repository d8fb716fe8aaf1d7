/*
 * Declares how to fetch one transaction by checkout flow and id, giving either a
 * TransactionException or the TransactionData.
 */
package it.subito.transactions.impl.common.usecase

import app.event.SuspendTransformer
import app.transactions.model.CheckoutFlow
import app.core.Either
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.common.domain.TransactionData

internal interface GetTransactionUseCase : SuspendTransformer<GetTransactionUseCase.Input, Either<TransactionException, TransactionData>> {

    /**
     * The implementation turns the flow into a tag name for the request and sends the id
     * unchanged.
     */
    data class Input(
        val transactionType: CheckoutFlow,
        val transactionId: String
    )
}
