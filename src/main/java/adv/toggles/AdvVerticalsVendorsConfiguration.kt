/*
 * Holds one optional string list per vertical to satisfy VerticalMap; every field defaults to
 * null, so a key missing from the payload decodes as null, and "motors" maps to automotive.
 */
package adv.toggles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdvVerticalsVendorsConfiguration(
    @SerialName("motors") override val automotive: List<String>? = null,
    @SerialName("market") override val market: List<String>? = null,
    @SerialName("subito") override val subito: List<String>? = null,
    @SerialName("realestate") override val realEstate: List<String>? = null,
    @SerialName("jobs") override val jobs: List<String>? = null,
) : VerticalMap<List<String>?>
