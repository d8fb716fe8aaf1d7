package app.ads.location

import androidx.room.Embedded

/**
 * Room adds the prefix with no separator, giving columns like "original_regionid".
 */
data class NeighborRegionsEntity(
    val id: String,
    val displayValue: String,
    val friendlyName: String,

    @Embedded(prefix = "original_region")
    val originalRegion: RegionEntity,
)
