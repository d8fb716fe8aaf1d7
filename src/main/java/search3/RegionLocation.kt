/*
 * Wraps a Region2 as a serializable Location2 and RegionHolder.
 */
package search3

import kotlinx.serialization.Serializable

@Serializable
data class RegionLocation(override val region: Region2) : Location2(), RegionHolder
