/*
 * Serializable record pairing a neighbor-region identity and labels with the Region2 it derives
 * from.
 */
package search3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.ad.api.search.NeighborRegions")
data class NeighborRegions(
    val id: String,
    val displayValue: String,
    val friendlyName: String,
    val originalRegion: Region2
)
