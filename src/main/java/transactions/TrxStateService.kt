package transactions

import it.subito.transactions.api.common.domain.TrxState

/**
 * All calls suspend and return Result<Unit>. Listing takes no filter.
 */
interface TrxStateService {
    suspend fun updateState(transactionId: TrxState): Result<Unit>
    suspend fun getTransactionDetail(transactionId: String): Result<Unit>
    suspend fun getTransactions(): Result<Unit>
}
