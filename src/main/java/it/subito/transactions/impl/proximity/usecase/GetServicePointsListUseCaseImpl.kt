/*
 * Looks up service points near a coordinate on the IO dispatcher. Carrier rates for the
 * transaction are fetched first, and any failure becomes TransactionException.Unknown. On success,
 * the rates, the carriers and the option id go to the item search, whose Either is returned
 * unchanged.
 */
package it.subito.transactions.impl.proximity.usecase

import app.core.Either
import arrow.core.flatMap
import shipping.carrierrate.CarrierRateRepository
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.api.common.exceptions.TransactionException
import kotlinx.coroutines.withContext
import transactions.ItemSearchService

class GetServicePointsListUseCaseImpl(
    private val contextProvider: DispatcherProvider,
    private val proximityRepository: ItemSearchService,
    private val carrierRatesRepository: CarrierRateRepository,
) : GetServicePointsListUseCase {

    override suspend fun process(
        input: GetServicePointsListUseCase.Input,
    ): Either<TransactionException, List<ServicePoint>> =
        withContext(contextProvider.ioDispatcher) {
            carrierRatesRepository.getRemoteCarrierRates(input.trxId)
                .mapLeft<TransactionException> { TransactionException.Unknown }
                .flatMap { carrierRates ->
                    proximityRepository.searchItems(
                        input.lat,
                        input.lng,
                        input.carriers.joinToString(","),
                        carrierRates,
                        input.trxOptionId
                    )
                }
        }
}
