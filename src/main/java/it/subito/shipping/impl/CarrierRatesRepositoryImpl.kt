/*
 * Loads carrier rates from the shipping API, converts each response entry into a domain
 * CarrierRate, and stores rates locally through the DAO. The remote call picks its endpoint from
 * whichever argument is set. A failed call becomes a throwable wrapped in OperationResult.Generic.
 * Saving is a separate call that the caller makes after a successful fetch.
 */
package it.subito.shipping.impl

import app.data.carrier.CarrierRateDao
import app.data.carrier.CarrierRateEntity
import app.core.Either
import it.subito.arrow.utils.mapLeftToThrowable
import shipping.carrierrate.CarrierRate
import shipping.carrierrate.CarrierRateRepository
import shipping.carrierrate.OperationResult
import shipping.networking.ShippingApi

internal class CarrierRatesRepositoryImpl(
    private val carrierRateDao: CarrierRateDao,
    private val service: ShippingApi
) : CarrierRateRepository {

    /**
     * Both arguments may be null, and a Right result carries the mapped list unchanged.
     */
    override suspend fun getRemoteCarrierRates(
        adId: String?,
        transactionTypeUrn: String?
    ): Either<OperationResult, List<CarrierRate>> =
        when (val rawResult = when {
            // A non-empty adId takes precedence. For example, adId "" with a urn set calls
            // getRatesByUrn, and both null or empty fall back to getRates.
            !adId.isNullOrEmpty() -> service.getFullShippingRates(adId)
            !transactionTypeUrn.isNullOrEmpty() -> service.getRatesByUrn(transactionTypeUrn)
            else -> service.getRates()
        }.map { result ->
            result.rates.map { rawEntity ->
                CarrierRate(
                    total = rawEntity.total,
                    strikethroughTotal = rawEntity.strikethroughTotal,
                    carrierId = rawEntity.carrierId,
                    carrierName = rawEntity.carrierName,
                    carrierShortName = rawEntity.carrierShortName,
                    destinationType = rawEntity.destinationType,
                    optionId = rawEntity.optionId
                )
            }
        }.mapLeftToThrowable()) {
            is Either.Right -> Either.Right(rawResult.value)
            is Either.Left -> Either.Left(OperationResult.Generic(rawResult.value))
        }

    /**
     * Copies the carrier, destination, total and option fields of each rate into an entity and
     * inserts them all in one DAO call.
     */
    suspend fun saveCarrierRates(carrierRates: List<CarrierRate>) {
        val entities = carrierRates.map { rate ->
            CarrierRateEntity(
                carrierId = rate.carrierId,
                carrierName = rate.carrierName,
                carrierShortName = rate.carrierShortName,
                destinationType = rate.destinationType,
                total = rate.total,
                optionId = rate.optionId
            )
        }
        carrierRateDao.insert(entities.toTypedArray())
    }
}
