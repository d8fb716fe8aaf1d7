/*
 * Fetches shipping options from the shipping API on the injected IO dispatcher, converts them to
 * domain options, and reduces any failure to a network or service repository error.
 */
package it.subito.shipping.impl

import app.core.Either
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import app.network.isNetworkFailure
import shipping.networking.ShippingApi
import shipping.networking.toShippingOptions
import it.subito.shipping.api.ShippingOption
import proximity.ShippingOptionsRepository
import proximity.ShippingRepositoryError

internal class ShippingOptionsRepositoryImpl(
    private val service: ShippingApi,
    private val contextProvider: DispatcherProvider
) : ShippingOptionsRepository {

    override suspend fun getShipmentOptions(categoryId: String): Either<ShippingRepositoryError, List<ShippingOption>> =
        withContext(contextProvider.getIoDispatcher()) {
            service.getShippingOptions(categoryId)
                .map { it.toShippingOptions() }
        }.mapLeft {
            when {
                it.isNetworkFailure() -> ShippingRepositoryError.NetworkError
                else -> ShippingRepositoryError.ServiceError
            }
        }

}
