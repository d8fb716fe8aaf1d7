/*
 * Contract for a suspending transform from an option, carriers and transaction id to base rate
 * prices, or to a TransactionException on failure.
 */
package it.subito.transactions.impl.proximity.usecase

import app.core.Either
import app.event.SuspendTransformer
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.proximity.domain.BaseRatePrices

interface GetBaseRatePricesUseCase : SuspendTransformer<GetBaseRatePricesUseCase.Input,
    Either<TransactionException, BaseRatePrices>> {

    data class Input(
        val optionId: String,
        val carriers: List<String>,
        val trxId: String,
    )
}
