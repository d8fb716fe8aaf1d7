/*
 * Pairs a radius center with a whole-meter distance and a description text.
 */
package search3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.ad.api.search.RadiusDistance")
data class RadiusDistance(
    val radiusCenter: RadiusCenter,
    val metersDistance: Int,
    val description: String,
)
