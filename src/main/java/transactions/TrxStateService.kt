package transactions

import app.core.Either
import app.transactions.domain.TimelineStep
import it.subito.transactions.api.common.domain.MMTState
import it.subito.transactions.api.common.domain.TrxState
import it.subito.transactions.api.common.exceptions.TransactionException

/**
 * All calls suspend and return the failure as a TransactionException. Listing takes no filter.
 */
interface TrxStateService {
    suspend fun updateState(trxState: TrxState): Either<TransactionException, MMTState>
    suspend fun getTransactionDetail(transactionId: String): Either<TransactionException, List<TimelineStep>>
    suspend fun getTransactions(): Either<TransactionException, List<MMTState>>
}
