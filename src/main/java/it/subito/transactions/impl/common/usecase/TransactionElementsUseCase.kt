/*
 * Builds the transaction elements for one role by pairing each transaction fetched for that role
 * with its matching state from the state service. process unwraps the role flag, and
 * getTransactionElements combines the state list with loadElementsForRole's result.
 */
package it.subito.transactions.impl.common.usecase

import app.transactions.mapping.ErrorMapper
import app.transactions.mapping.toTransactionData
import app.core.Either
import it.subito.arrow.utils.asyncZip
import it.subito.transactions.api.common.domain.TrxState
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.common.domain.MMTTransactionElement
import it.subito.transactions.impl.common.domain.TransactionData
import transactions.TrxStateService
import transactions.networking.P2pTransactionApi

internal class TransactionElementsUseCase(
    private val callErrorMapper: ErrorMapper,
    private val mmtRepository: TrxStateService,
    private val transactionService: P2pTransactionApi,
) : IsBuyerUseCase {

    override suspend fun process(
        input: IsBuyer
    ): Either<TransactionException, List<MMTTransactionElement>> {
        return getTransactionElements(input.buyer)
    }

    suspend fun getTransactionElements(
        isBuyer: Boolean
    ): Either<TransactionException, List<MMTTransactionElement>> {
        // States and transactions are loaded in parallel; the result pairs the states with the
        // transactions, or is the first error.
        return asyncZip(
            { mmtRepository.getTransactions() },
            { loadElementsForRole(isBuyer) },
        ).map { (transactionsStates, transactionsData) ->
            transactionsData.flatMap { data ->
                when (val trxState: TrxState = data.state) {
                    is TrxState.Named -> {
                        // Only Named states are matched, by comparing remote with each loaded
                        // state's id, and the first matching state wins. Unmatched or non-Named
                        // transactions are dropped, so the output keeps the transactions' order
                        // but may be shorter.
                        transactionsStates.firstOrNull { it.id == trxState.remote }?.let {
                            listOf(MMTTransactionElement(state = it, transaction = data))
                        } ?: listOf()
                    }
                    else -> listOf()
                }
            }
        }
    }

    /**
     * Load all the transactions for the given role.
     */
    private suspend fun loadElementsForRole(
        buyer: Boolean
    ): Either<TransactionException, List<TransactionData>> {
        // True gives "buyer" and false gives "seller" as the role sent to the API.
        val role = if (buyer) "buyer" else "seller"
        val result = transactionService.getTransactions(role)
        // API errors become TransactionException through the error mapper, and each listed
        // transaction is converted to TransactionData.
        return result
            .mapLeft { callErrorMapper.toTransactionException(it) }
            .map { it.transactionList.map { it.toTransactionData() } }
    }
}
