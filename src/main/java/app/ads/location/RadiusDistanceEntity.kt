package app.ads.location

import androidx.room.Embedded

/**
 * Center columns are prefixed "center" with no separator, e.g. "centerlatitude".
 */
data class RadiusDistanceEntity(
    @Embedded(prefix = "center")
    val radiusCenter: RadiusCenterEntity,
    val metersDistance: Int,
    val description: String,
)
