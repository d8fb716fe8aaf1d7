/*
 * Location variant wrapping one radius distance, which it also supplies as its label.
 */
package search3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.ad.api.search.RadiusDistanceLocation")
data class RadiusDistanceLocation(
    val radiusDistance: RadiusDistance,
) : Location2(), Labeled {
    /**
     * The label is the wrapped object itself.
     */
    override val label: RadiusDistance
        get() = radiusDistance
}
