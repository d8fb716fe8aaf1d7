/*
 * Adapts the P2P transaction API to TrxStateService, turning its Either results into domain values
 * and mapping every network failure through ErrorMapper into a TransactionException. updateState
 * and getTransactions both fetch the full state list from getStates, and updateState then picks
 * one entry by its remote id. getTransactionDetail turns the raw timeline fields into non-null
 * values and enums. Nothing is held besides the two injected collaborators.
 */
package it.subito.transactions.impl.common.repositories

import app.core.Either
import app.transactions.domain.TimelineIcon
import app.transactions.domain.TimelineStep
import app.transactions.domain.TimelineStepState
import it.subito.transactions.api.common.domain.MMTState
import it.subito.transactions.api.common.domain.TrxState
import it.subito.transactions.api.common.exceptions.TransactionException
import app.transactions.mapping.ErrorMapper
import app.transactions.mapping.toMMTStates
import transactions.networking.P2pTransactionApi
import transactions.TrxStateService

class TransactionRepositoryImpl2(
    private val errorMapper: ErrorMapper,
    private val transactionService: P2pTransactionApi
): TrxStateService {

    override suspend fun updateState(trxState: TrxState): Either<TransactionException, MMTState> {
        // A Default state fails with Unknown right away, without any network call.
        return when (trxState) {
            is TrxState.Default -> Either.Left(TransactionException.Unknown)
            is TrxState.Named -> {
                // Each call fetches the whole state list again. The error is mapped before
                // flatMap, so the lookup runs only when the fetch succeeds.
                transactionService.getStates()
                    .mapLeft { error -> errorMapper.toTransactionException(error) }
                    .flatMap { trxStates ->
                        // Looks up the remote state matching the named one. If several states
                        // share the id, the first in list order wins.
                        val state: MMTState? =
                            trxStates.toMMTStates().firstOrNull { it.id == trxState.remote }
                        // When no id matches, the result is the same Unknown error as for Default,
                        // so callers cannot tell the two cases apart.
                        state?.let { Either.Right(it) } ?: Either.Left(TransactionException.Unknown)
                    }
            }
        }
    }

    override suspend fun getTransactionDetail(transactionId: String): Either<TransactionException, List<TimelineStep>> {
        // A null label, description or date becomes an empty string, and a null focus becomes
        // false. Icon and state strings match case-sensitively, so "Truck" or null maps to
        // UNKNOWN. Steps keep the API's order.
        return when (val either = transactionService.getTimeline(transactionId)) {
            is Either.Right -> either.value.timeline.map { step ->
                TimelineStep(
                    label = step.label ?: "",
                    description = step.description ?: "",
                    date = step.date ?: "",
                    icon = when (step.icon) {
                        "package" -> TimelineIcon.PACKAGE
                        "card" -> TimelineIcon.CARD
                        "shop" -> TimelineIcon.SHOP
                        "star" -> TimelineIcon.STAR
                        "tick" -> TimelineIcon.TICK
                        "alert" -> TimelineIcon.ALERT
                        "truck" -> TimelineIcon.TRUCK
                        else -> TimelineIcon.UNKNOWN
                    },
                    state = when (step.state) {
                        "completed" -> TimelineStepState.COMPLETED
                        "pending" -> TimelineStepState.PENDING
                        "disabled" -> TimelineStepState.DISABLED
                        "warning" -> TimelineStepState.WARNING
                        "current" -> TimelineStepState.CURRENT
                        else -> TimelineStepState.UNKNOWN
                    },
                    focused = step.focus ?: false
                )
            }.let { Either.Right(it) }

            is Either.Left -> Either.Left(errorMapper.toTransactionException(either.value))
        }
    }

    override suspend fun getTransactions(): Either<TransactionException, List<MMTState>> {
        // Failures are mapped the same way as in the other methods, and the converted list is
        // returned without filtering.
        return when (val either = transactionService.getStates()) {
            is Either.Right -> Either.Right(either.value.toMMTStates())
            is Either.Left -> Either.Left(errorMapper.toTransactionException(either.value))
        }
    }
}
