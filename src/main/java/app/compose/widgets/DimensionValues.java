/*
 * Holds two fixed float sizes, 80 and 130, set once in the static initializer and read through
 * static getters.
 */
package app.compose.widgets;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class DimensionValues {
    private static final float largeSize;
    private static final float smallSize;

    static {
        smallSize = 80f;
        largeSize = 130f;
    }

    public static float getLargeSize() {
        return largeSize;
    }

    public static float getSmallSize() {
        return smallSize;
    }
}
