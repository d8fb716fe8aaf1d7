package search3;

import org.jetbrains.annotations.NotNull;

public interface TownHolder {

    /**
     * Implementations must return a non-null Town2.
     */
    @NotNull
    Town2 getTown();

}
