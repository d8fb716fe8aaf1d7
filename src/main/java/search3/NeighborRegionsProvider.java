package search3;

import org.jetbrains.annotations.NotNull;

public interface NeighborRegionsProvider {

    /**
     * Implementations must return a non-null NeighborRegions.
     */
    @NotNull
    NeighborRegions getNeighborRegions();

}
