package search3;

import org.jetbrains.annotations.NotNull;

public interface Labeled {

    /**
     * Implementations must return a non-null RadiusDistance.
     */
    @NotNull
    RadiusDistance getLabel();

}
