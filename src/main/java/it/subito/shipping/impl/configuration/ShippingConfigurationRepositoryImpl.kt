/*
 * Loads a shipping configuration from the remote data source on the IO dispatcher and maps it into
 * the domain ShippingConfiguration. A remote error becomes NetworkError when isNetworkFailure
 * reports true and UnknownError otherwise. On success, missing fields in the network model are
 * replaced with defaults, so the type, version, cost and lists in the result are never null.
 */
package it.subito.shipping.impl.configuration

import app.core.Either
import it.subito.shipping.api.ShippingMode
import it.subito.shipping.api.configuration.ShippingConfiguration
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import app.network.isNetworkFailure
import shipping.configuration.ConfigurationError
import shipping.configuration.PredictionType
import shipping.configuration.ShippingConfigurationRepository
import shipping.networking.toShippingCarriers
import shipping.networking.toShippingOptions

class ShippingConfigurationRepositoryImpl(
    private val shippingConfigurationRemoteDataSource: ShippingConfigService,
    private val contextProvider: DispatcherProvider,
) : ShippingConfigurationRepository {

    override suspend fun getConfiguration(
        categoryId: String,
        title: String?,
    ): Either<ConfigurationError, ShippingConfiguration> = withContext(contextProvider.ioDispatcher) {
        // The call and the mapping run inside withContext, so they happen on the provider's IO
        // dispatcher rather than on the caller's.
        return@withContext when (
            val result = shippingConfigurationRemoteDataSource.fetchRates(
                categoryId,
                title,
            )
        ) {
            is Either.Left -> {
                val error = result.value
                val configurationError = if (error.isNetworkFailure()) {
                    ConfigurationError.NetworkError
                } else {
                    ConfigurationError.UnknownError
                }

                Either.Left(configurationError)
            }
            is Either.Right -> {
                val response = result.value
                // Only the exact string "prediction" selects PREDICTION; any other value, null
                // included, falls back to DEFAULT.
                val predictionType = if (response.type == "prediction") {
                    PredictionType.PREDICTION
                } else {
                    PredictionType.DEFAULT
                }

                val shippingServiceVersion = response.serviceVersion.orEmpty()

                // A missing suggested price becomes 0, so estimatedShippingCost is always set.
                val estimatedCost = response.suggestedShippingPrice ?: 0

                val shippingModes = response.shippingModes?.map {
                    // Only typeId "liteshipping" maps to LiteShipping; every other id, unknown
                    // ones included, becomes TuttoSubito. A missing default flag reads as false,
                    // and a missing availability reads as true.
                    when (it.typeId) {
                        "liteshipping" -> {
                            ShippingMode.LiteShipping(
                                default = it.default ?: false,
                                isAvailable = it.isAvailable ?: true
                            )
                        }
                        else -> {
                            ShippingMode.TuttoSubito(
                                default = it.default ?: false,
                                isAvailable = it.isAvailable ?: true
                            )
                        }
                    }
                }.orEmpty()

                // A null options or carriers list yields an empty list instead of failing.
                val shippingOptions = response.shippingOptions?.toShippingOptions().orEmpty()

                val shippingCarriers = response.shippingCarriers?.toShippingCarriers().orEmpty()

                Either.Right(
                    ShippingConfiguration(
                        type = predictionType,
                        serviceVersion = shippingServiceVersion,
                        estimatedShippingCost = estimatedCost,
                        shippingOptions = shippingOptions,
                        shippingCarriers = shippingCarriers,
                        shippingModes = shippingModes,
                    )
                )
            }
        }
    }
}
