package ui.dimens;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;

@StabilityInferred(parameters = 1)
public final class Dimens {
    private static final float largeSize;
    private static final float smallSize;

    static {
        // Both sizes are fixed when the class loads: 36 dp small and 64 dp large.
        smallSize = 36f;
        largeSize = 64f;
    }

    public static float getLargeSize() {
        return largeSize;
    }

    public static float getSmallSize() {
        return smallSize;
    }
}
