/*
 * Town data decoded by kotlinx.serialization. SerialName maps snake_case JSON keys to camelCase
 * properties, and null defaults let any key be missing.
 */
package userdata.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * hasZone is a nullable Boolean, so a missing key (null) stays distinct from an explicit false.
 * The class-level SerialName replaces the class's own serial name.
 */
@Serializable
@SerialName("it.subito.userdata.impl.network.TownNetworkModel")
data class TownNetworkModel(
    val key: String? = null,
    val value: String? = null,
    val label: String? = null,
    val level: Int? = null,
    @SerialName("friendly_name") val friendlyName: String? = null,
    @SerialName("short_name") val shortName: String? = null,
    @SerialName("istat") val istatCode: String? = null,
    @SerialName("region_id") val regionId: String? = null,
    @SerialName("city_id") val cityId: String? = null,
    @SerialName("has_zone") val hasZone: Boolean? = null
)
