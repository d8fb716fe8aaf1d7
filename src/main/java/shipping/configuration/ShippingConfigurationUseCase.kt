/*
 * Use case contract that yields a ShippingConfiguration or a ConfigurationError for a category id
 * and optional title. As a SuspendTransformer, process only delegates to execute.
 */
package shipping.configuration

import app.core.Either
import app.event.SuspendTransformer
import it.subito.shipping.api.configuration.ShippingConfiguration

public interface ShippingConfigurationUseCase :
    SuspendTransformer<ShippingConfigurationUseCase.Input, Either<ConfigurationError, ShippingConfiguration>> {

    suspend fun execute(input: Input): Either<ConfigurationError, ShippingConfiguration>

    override suspend fun process(input: Input) = execute(input)

    public data class Input(
        val categoryId: String = "",
        val title: String? = null,
    )
}
