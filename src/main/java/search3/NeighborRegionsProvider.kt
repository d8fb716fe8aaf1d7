package search3

/**
 * A location made of a region and the regions around it.
 */
interface NeighborRegionsProvider {
    val neighborRegions: NeighborRegions
}
