/*
 * Looks up a category's shipping options, failing as either a network or a service error.
 */
package proximity

import app.core.Either
import it.subito.shipping.api.ShippingOption

/** A category's shipping options. */
interface ShippingOptionsRepository {
    suspend fun getShipmentOptions(categoryId: String): Either<ShippingRepositoryError, List<ShippingOption>>
}
