/*
 * Region data decoded by kotlinx.serialization. Every field is nullable and defaults to null, so
 * absent JSON keys decode to null instead of failing.
 */
package userdata.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "neighbors" maps to one String, not a list. originalRegion nests a whole region of
 * the same type.
 */
@Serializable
@SerialName("it.subito.userdata.impl.network.RegionNetworkModel")
data class RegionNetworkModel(
    val key: String? = null,
    val value: String? = null,
    val label: String? = null,
    val level: Int? = null,
    @SerialName("friendly_name") val friendlyName: String? = null,
    @SerialName("neighbors") val neighborsRegionsKey: String? = null,
    @SerialName("original_region") val originalRegion: RegionNetworkModel? = null
)
