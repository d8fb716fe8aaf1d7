/*
 * Fetches carriers for an advertisement from the shipping API, converts the response to domain
 * carriers, and reduces any failure to a network or service repository error.
 */
package it.subito.shipping.impl

import app.core.Either
import app.network.isNetworkFailure
import shipping.networking.ShippingApi
import shipping.networking.toShippingCarriers
import it.subito.shipping.api.ShippingCarrier
import proximity.ShippingRepositoryError

internal class ShippingCarriersRepositoryImpl(
    private val service: ShippingApi
) {

    suspend fun getCarriers(advertisementId: String): Either<ShippingRepositoryError, List<ShippingCarrier>> =
        service.getCarriers(advertisementId)
            .map { it.toShippingCarriers() }
            .mapLeft {
                when {
                    // Only failures recognised as network failures become NetworkError; every
                    // other failure falls back to ServiceError.
                    it.isNetworkFailure() -> ShippingRepositoryError.NetworkError
                    else -> ShippingRepositoryError.ServiceError
                }
            }

}
