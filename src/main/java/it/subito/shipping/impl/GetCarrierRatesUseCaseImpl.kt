/*
 * On the IO dispatcher, fetches rates for an ad's urn, saves successful results, and returns them
 * grouped by destination type with the cheapest first.
 */
package it.subito.shipping.impl

import ads2.Ad
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import shipping.carrierrate.CarrierRate
import shipping.proximity.GetCarrierRatesUseCase

internal class GetCarrierRatesUseCaseImpl(
    private val carrierRatesRepository: CarrierRatesRepositoryImpl,
    private val contextProvider: DispatcherProvider
) : GetCarrierRatesUseCase {

    override suspend fun execute(input: Ad): Map<String, List<CarrierRate>> =
        withContext(contextProvider.ioDispatcher) {
            // No adId is passed, so the repository uses the urn endpoint, or the generic one when
            // the urn is empty. A failure yields an empty map and saves nothing.
            val rates = carrierRatesRepository.getRemoteCarrierRates(
                transactionTypeUrn = input.urn
            ).fold(
                ifLeft = {
                    emptyList()
                },
                ifRight = { carrierRates ->
                    carrierRatesRepository.saveCarrierRates(carrierRates)
                    carrierRates
                }
            )

            // groupBy keeps encounter order, so sorting first orders each group. For example,
            // totals 5 and 3 for one destination become [3, 5].
            rates.sortedBy {
                it.total
            }.groupBy {
                it.destinationType
            }
        }
}
