/*
 * Maps snake_case pickup JSON keys to camelCase properties; each defaults to null, so absent keys
 * decode without error.
 */
package transactions.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PickupInfoNetworkModel(
    @SerialName("courier_name")
    val courierName: String? = null,
    @SerialName("collection_center_url")
    val collectionCenterUrl: String? = null,
    @SerialName("tracking_link")
    val trackingLink: String? = null,
)
