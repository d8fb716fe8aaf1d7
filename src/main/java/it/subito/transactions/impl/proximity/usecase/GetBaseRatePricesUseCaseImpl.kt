package it.subito.transactions.impl.proximity.usecase

import app.address.AddressFilters
import arrow.core.flatMap
import arrow.core.raise.either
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
            either {
                val (baseRate, servicePointsBaseRate) =
                    AddressFilters.minSortOrderPair(
                        input.optionId, carrierRates, input.carriers
                    )
                // Both base rates are required. If either is missing, the option and carriers are
                // logged and the whole result fails as Unknown, so no partial prices are returned.
                if (baseRate == null || servicePointsBaseRate == null) {
                    Logs.forest.logError(
                        IllegalStateException(
                            """Base rates not found for ${input.optionId}
                                   with carriers [${input.carriers.joinToString(",")}]
                                """.trimIndent()
                        )
                    )
                    raise(TransactionException.Unknown)
                }
                // Strikethrough prices are optional. The lowest one found is used, or null when no
                // entry has one, including when the list is empty.
                val userAddressesBaseRate =
                    AddressFilters.getUserAddresses(input.optionId, carrierRates)
                        .mapNotNull { it.strikethroughTotal }.minOrNull()
                val servicePointsStrikethroughBaseRate =
                    AddressFilters.getServicePoints(input.optionId, carrierRates, input.carriers)
                        .mapNotNull { it.strikethroughTotal }.minOrNull()
                BaseRatePrices(
                    baseRate,
                    servicePointsBaseRate,
                    userAddressesBaseRate,
                    servicePointsStrikethroughBaseRate
                )
            }
        }
}
