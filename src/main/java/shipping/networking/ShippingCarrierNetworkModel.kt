/*
 * Holds one shipping carrier as decoded by kotlinx.serialization. Every property is nullable with
 * a null default, so keys missing from the JSON decode to null and are left for the mapper to
 * replace.
 */
package shipping.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property-level SerialName maps each JSON key to a differently named property, for example
 * is_preselected to isDefault. The class-level SerialName sets the descriptor's serial name.
 */
@Serializable
@SerialName("it.subito.shipping.impl.networking.ShippingCarrierNetworkModel")
data class ShippingCarrierNetworkModel(
    @SerialName("carrier_id") val id: String? = null,
    @SerialName("carrier_name") val name: String? = null,
    @SerialName("carrier_description") val description: String? = null,
    @SerialName("is_preselected") val isDefault: Boolean? = null,
    @SerialName("is_required") val isRequired: Boolean? = null,
    @SerialName("carrier_short_name") val shortName: String? = null,
    @SerialName("is_available") val isAvailable: Boolean? = null,
    @SerialName("available_option_ids") val availableOptionIds: List<String>? = null
)
