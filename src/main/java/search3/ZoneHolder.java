package search3;

import org.jetbrains.annotations.NotNull;

public interface ZoneHolder {

    /**
     * Implementations must return a non-null Zone2.
     */
    @NotNull
    Zone2 getZone();

}
