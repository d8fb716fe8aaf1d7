/*
 * Location2 variant whose only data is a NeighborRegions value, also exposed through
 * NeighborRegionsProvider.
 */
package search3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.ad.api.search.NeighborRegionsLocation")
data class NeighborRegionsLocation(
    override val neighborRegions: NeighborRegions
) : Location2(), NeighborRegionsProvider
