/*
 * Asks the repository for a shipping configuration by category id and title. Repository errors
 * pass through unchanged, and a loaded configuration whose valid flag is false is turned into a
 * Disabled error.
 */
package it.subito.shipping.impl.configuration

import app.core.Either
import it.subito.shipping.api.configuration.ShippingConfiguration
import shipping.configuration.ConfigurationError
import shipping.configuration.ShippingConfigurationRepository
import shipping.configuration.ShippingConfigurationUseCase

class FetchShippingConfigurationUseCaseImpl(
    private val shippingConfigurationRepository: ShippingConfigurationRepository
) : ShippingConfigurationUseCase {

    override suspend fun execute(
        input: ShippingConfigurationUseCase.Input,
    ): Either<ConfigurationError, ShippingConfiguration> {
        return when (val result = shippingConfigurationRepository.getConfiguration(input.categoryId, input.title)) {
            is Either.Left -> result
            is Either.Right -> {
                val config = result.value
                // Only a valid configuration reaches callers as Right; an invalid one becomes
                // ConfigurationError.Disabled, so callers never receive it.
                if (config.valid) {
                    Either.Right(config)
                } else {
                    Either.Left(ConfigurationError.Disabled)
                }
            }
        }
    }
}
