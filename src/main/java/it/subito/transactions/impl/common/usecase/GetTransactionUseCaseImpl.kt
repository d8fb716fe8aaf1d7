/*
 * Fetches one transaction from the P2P transaction API and converts each side of the result. A
 * successful network model becomes domain TransactionData, and a failure becomes a
 * TransactionException through the error mapper.
 */
package it.subito.transactions.impl.common.usecase

import app.transactions.mapping.toTagName
import app.transactions.mapping.ErrorMapper
import app.transactions.mapping.toTransactionData
import app.core.Either
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.common.domain.TransactionData
import transactions.networking.TransactionDataNetworkModel
import transactions.networking.P2pTransactionApi

internal class GetTransactionUseCaseImpl(
    private val errorMapper: ErrorMapper,
    private val transactionService: P2pTransactionApi,
) : GetTransactionUseCase {

    /**
     * No exception is caught here; the success or failure comes from the service's Either, and map
     * and mapLeft each change only their own side.
     */
    override suspend fun process(
        input: GetTransactionUseCase.Input,
    ): Either<TransactionException, TransactionData> =
        transactionService.getTransaction(
            transactionType = input.transactionType.toTagName(),
            transactionId = input.transactionId
        )
            .map(TransactionDataNetworkModel::toTransactionData)
            .mapLeft(errorMapper::toTransactionException)
}
