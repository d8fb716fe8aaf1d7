package app.ads.location

/**
 * When embedded in RadiusDistanceEntity its columns get the "center" prefix.
 */
data class RadiusCenterEntity(
    val latitude: Float,
    val longitude: Float,
    val postalCode: String,
    val street: String,
    val city: String,
    val region: String,
    val country: String,
)
