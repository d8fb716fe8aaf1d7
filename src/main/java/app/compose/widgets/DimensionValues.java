package app.compose.widgets;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;

/**
 * Fixed sizes in dp: small is 80, large is 130, set once at class load.
 */
@StabilityInferred(parameters = 1)
public final class DimensionValues {
    private static final float largeSize;
    private static final float smallSize;

    static {
        smallSize = Dp.constructor_impl(80);
        largeSize = Dp.constructor_impl(130);
    }

    public static float getLargeSize() {
        return largeSize;
    }

    public static float getSmallSize() {
        return smallSize;
    }
}
