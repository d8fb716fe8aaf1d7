package search3;

import org.jetbrains.annotations.NotNull;

public interface RegionHolder {

    /**
     * Implementations must return a non-null Region2.
     */
    @NotNull
    Region2 getRegion();

}
