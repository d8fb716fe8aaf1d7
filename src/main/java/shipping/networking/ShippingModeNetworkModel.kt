/*
 * Holds one shipping mode as decoded by kotlinx.serialization.
 */
package shipping.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type_id has no default, so decoding fails without it. Missing flags stay null.
 */
@Serializable
@SerialName("it.subito.shipping.impl.networking.ShippingModeNetworkModel")
data class ShippingModeNetworkModel(
    @SerialName("type_id") val typeId: String,
    @SerialName("default") val default: Boolean? = null,
    @SerialName("is_available") val isAvailable: Boolean? = null,
)
