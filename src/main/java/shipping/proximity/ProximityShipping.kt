/*
 * Declares a suspending transformation from a String input to either a shipping failure or
 * shipping options with their carriers.
 */
package shipping.proximity

import app.core.Either
import app.event.SuspendTransformer
import it.subito.shipping.api.ShippingCarrier
import it.subito.shipping.api.ShippingOption

interface ProximityShipping :
    SuspendTransformer<String, Either<ProximityShipping.ShippingFailure, ProximityShipping.ProximityShippingUseCaseOutput>> {

    data class ProximityShippingUseCaseOutput(
        val shippingOptions: List<ShippingOption>,
        val carriers: List<ShippingCarrier>
    )

    /**
     * Failures are limited to missing connectivity and an unavailable service.
     */
    sealed class ShippingFailure {
        data object MissingConnectivity : ShippingFailure()
        data object ServiceUnavailable : ShippingFailure()
    }
}
