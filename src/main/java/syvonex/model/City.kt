package syvonex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The city (province) of a user's ad, as the my-ads service sends it in the ad's geo.
 */
@Serializable
@SerialName("it.subito.syvonex.impl.networking.model.City")
data class City(
    val key: String,
    val value: String,
    val friendly_name: String? = null,
    val short_name: String? = null,
)
