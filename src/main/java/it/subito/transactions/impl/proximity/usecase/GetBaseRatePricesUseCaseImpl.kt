/*
 * Fetches remote carrier rates for a transaction, then derives the cheapest base rates for one
 * delivery option. Repository failures and missing base rates both become
 * TransactionException.Unknown. Only when both minimum base rates exist are the optional
 * strikethrough minimums added and BaseRatePrices returned.
 */
package it.subito.transactions.impl.proximity.usecase

import app.address.getServicePoints
import app.address.getUserAddresses
import app.address.minSortOrderPair
import app.core.Either
import shipping.carrierrate.CarrierRateRepository
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.proximity.domain.BaseRatePrices
import app.logging.Logs

class GetBaseRatePricesUseCaseImpl(
    private val carrierRatesRepository: CarrierRateRepository,
) : GetBaseRatePricesUseCase {
    override suspend fun process(
        input: GetBaseRatePricesUseCase.Input,
    ) = carrierRatesRepository.getRemoteCarrierRates(input.trxId)
        .mapLeft { TransactionException.Unknown }
        .flatMap { carrierRates ->
            run {
                // Destructures a pair of base rates; either half may be null for this option and
                // carrier set.
                val (baseRate, servicePointsBaseRate) =
                    minSortOrderPair(
                        input.optionId, carrierRates, input.carriers
                    )
                // Both rates are required, so a missing one is logged with the option and
                // carriers, and the flatMap ends early with Left.
                if (baseRate == null || servicePointsBaseRate == null) {
                    Logs.forest.logError(
                        IllegalStateException(
                            """Base rates not found for ${input.optionId}
                                   with carriers [${input.carriers.joinToString(",")}]
                                """.trimIndent()
                        )
                    )
                    return@flatMap Either.Left(TransactionException.Unknown)
                }
                // Lowest strikethrough total across user addresses, or null when none has one;
                // totals 12 and 9 give 9.
                val userAddressesBaseRate =
                    getUserAddresses(input.optionId, carrierRates)
                        .mapNotNull { it.strikethroughTotal }.minOrNull()
                // Same minimum over service points, whose lookup also receives the input carriers.
                val servicePointsStrikethroughBaseRate =
                    getServicePoints(input.optionId, carrierRates, input.carriers)
                        .mapNotNull { it.strikethroughTotal }.minOrNull()
                Either.Right(BaseRatePrices(
                    baseRate,
                    servicePointsBaseRate,
                    userAddressesBaseRate,
                    servicePointsStrikethroughBaseRate
                ))
            }
        }
}
