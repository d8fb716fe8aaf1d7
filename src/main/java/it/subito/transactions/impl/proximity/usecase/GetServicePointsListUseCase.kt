/*
 * Contract for a suspending transform from a coordinate, carriers, transaction id and option id to
 * a list of service points, or to a TransactionException.
 */
package it.subito.transactions.impl.proximity.usecase

import app.core.Either
import app.event.SuspendTransformer
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.api.common.exceptions.TransactionException

interface GetServicePointsListUseCase : SuspendTransformer<GetServicePointsListUseCase.Input,
    Either<TransactionException, List<ServicePoint>>> {

    data class Input(
        val lat: Double,
        val lng: Double,
        val carriers: List<String>,
        val trxId: String,
        val trxOptionId: String,
    )
}
