/*
 * Fetches carrier rates remotely and yields either an OperationResult failure or the list of
 * rates. Both filter arguments are optional.
 */
package shipping.carrierrate

import app.core.Either

interface CarrierRateRepository {
    suspend fun getRemoteCarrierRates(
        adId: String? = null,
        transactionTypeUrn: String? = null,
    ): Either<OperationResult, List<CarrierRate>>
}
