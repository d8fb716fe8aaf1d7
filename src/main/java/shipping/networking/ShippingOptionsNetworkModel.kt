/*
 * Serializable shape of one backend shipping option, with SerialName mapping the snake_case JSON
 * keys.
 */
package shipping.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing default reads as false, and a missing is_available stays null, which the mapper treats
 * as available.
 */
@Serializable
data class ShippingOptionsNetworkModel(
    val description: String,
    val examples: String,
    val name: String,
    @SerialName("option_id")
    val optionId: String,
    val weight: Int,
    @SerialName("default")
    val default: Boolean = false,
    @SerialName("volume_description")
    val volumeDescription: String? = null,
    @SerialName("is_available")
    val isAvailable: Boolean? = null,
)
