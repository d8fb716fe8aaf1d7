/*
 * Remote data source that passes a category id and optional title straight to the shipping API and
 * returns its Either result, either a network error or the configuration model, as is.
 */
package it.subito.shipping.impl.configuration

import app.core.Either
import network.NetworkError
import app.shipping.network.ShippingConfigurationNetworkModel
import shipping.networking.ShippingApi

class ShippingConfigurationRemoteDataSourceImpl(
    private val service: ShippingApi,
) : ShippingConfigService {

    override suspend fun fetchRates(
        categoryId: String,
        title: String?,
    ): Either<NetworkError, ShippingConfigurationNetworkModel> {
        return service.getShippingConfiguration(categoryId, title)
    }
}
