/*
 * Lists the states a product can be in; each constant serializes under its own name and exposes
 * that name again as status.
 */
package subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.subscription.impl.networking.model.ProductStatus")
enum class ProductStatus(val status: String) {
    @SerialName("DRAFT") DRAFT("DRAFT"),
    @SerialName("ACTIVE") ACTIVE("ACTIVE"),
    @SerialName("SUSPENDED") SUSPENDED("SUSPENDED"),
    @SerialName("DELETED") DELETED("DELETED")
}
