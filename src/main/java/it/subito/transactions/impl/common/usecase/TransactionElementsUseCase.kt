package it.subito.transactions.impl.common.usecase

import app.transactions.mapping.ErrorMapper
import app.transactions.mapping.toTransactionData
import app.core.Either
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
import arrow.fx.coroutines.parZip
import it.subito.transactions.api.common.domain.TrxState
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.common.domain.MMTTransactionElement
import it.subito.transactions.impl.common.domain.TransactionData
import kotlinx.coroutines.Dispatchers
import transactions.TrxStateService
import transactions.networking.P2pTransactionApi

/**
 * Builds the list of transactions for one role, each paired with its matching state.
 */
internal class TransactionElementsUseCase(
    private val callErrorMapper: ErrorMapper,
    private val mmtRepository: TrxStateService,
    private val transactionService: P2pTransactionApi,
) : UseCase<IsBuyer, Either<TransactionException, List<MMTTransactionElement>>> {

    override suspend fun invoke(
        param: IsBuyer
    ): Either<TransactionException, List<MMTTransactionElement>> {
        return getTransactionElements(param.buyer)
    }

    suspend fun getTransactionElements(
        isBuyer: Boolean
    ): Either<TransactionException, List<MMTTransactionElement>> {
        // States and transactions are loaded in parallel; the first error stops both
        return either {
            // Both loads run on Dispatchers.IO, and the result pairs the states with the
            // transactions.
            parZip(
                Dispatchers.IO,
                { mmtRepository.getStates().bind() },
                { loadElementsForRole(isBuyer).bind() },
            ) { states, data -> states to data }
        }.map { (transactionsStates, transactionsData) ->
            transactionsData.flatMap { data ->
                when (val trxState: TrxState = data.state) {
                    is TrxState.Named -> {
                        // A transaction is kept only if its Named state matches a loaded state id.
                        // Unmatched or non-Named transactions are dropped, and the remaining ones
                        // keep their order.
                        transactionsStates.firstOrNull { it.id == trxState.remote }?.let {
                            listOf(MMTTransactionElement(mmtState = it, transaction = data))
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
        // The role is sent to the API as a plain string.
        val role = if (buyer) "buyer" else "seller"
        val result = transactionService.getTransactions(role)
        // Failures go through callErrorMapper, so callers only ever see a TransactionException.
        return result.fold(
            ifLeft = {
                callErrorMapper.mapError(it).left()
            },
            ifRight = {
                it.transactions.map { it.toTransactionData() }.right()
            }
        )
    }
}
