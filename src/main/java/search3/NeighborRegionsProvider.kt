/*
 * Gives a NeighborRegions value through a single read-only property.
 */
package search3

interface NeighborRegionsProvider {
    val neighborRegions: NeighborRegions
}
