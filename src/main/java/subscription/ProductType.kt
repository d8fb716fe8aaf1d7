/*
 * Holds the single product type, PRO, whose serialized name and type string are the same.
 */
package subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.subscription.impl.networking.model.ProductType")
enum class ProductType (val type: String) {
    @SerialName("PRO") PRO("PRO")
}
