/*
 * Serializable record nested in KeyLabel.metadata, with snake_case serial names mapped to
 * camelCase properties.
 */
package searchfilter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The properties uri, key, value and label have no defaults, so decoding fails when any is
 * missing. All other properties default to null and may be missing.
 */
@Serializable
@SerialName("it.subito.searchfiltersmapper.api.networking.Metadata")
public data class Metadata(
    val uri: String,
    val key: String,
    val value: String,
    @SerialName("friendly_name")
    val friendlyName: String? = null,
    val label: String,
    val neighbors: String? = null,
    val istat: String? = null,
    @SerialName("region_id")
    val regionId: String? = null,
    @SerialName("short_name")
    val shortName: String? = null,
    @SerialName("city_id")
    val cityId: String? = null,
    @SerialName("town_id")
    val townId: String? = null,
    val level: Int? = null,
    @SerialName("has_zone")
    val hasZone: Boolean? = null
)
