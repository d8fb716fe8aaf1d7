package shipping.configuration

import app.core.Either
import it.subito.shipping.api.configuration.ShippingConfiguration

/** Why the shipping configuration of a category is not available (written from its callers). */
sealed interface ConfigurationError {
    data object NetworkError : ConfigurationError
    data object UnknownError : ConfigurationError
    data object Disabled : ConfigurationError
}

/** The shipping configuration of a category, for an ad's title (written from its implementation). */
interface ShippingConfigurationRepository {
    suspend fun getConfiguration(categoryId: String, title: String?): Either<ConfigurationError, ShippingConfiguration>
}
