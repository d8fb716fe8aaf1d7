package app.ads.location

/**
 * Stored form of Town2; id holds townId, hasZones copied unchanged.
 */
data class TownEntity(
    val id: String,
    val displayValue: String,
    val friendlyName: String,
    val hasZones: Boolean,
)
