package app.checkmark;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;

@StabilityInferred(parameters = 1)
public final class SpacingTokens {
    /**
     * Getters return the raw float behind Dp, so callers must treat the values as dp.
     */
    private static final float largeSpacing;
    private static final float mediumSpacing;
    private static final float smallAltSpacing;
    private static final float smallSpacing;
    private static final float tinySpacing;
    private static final float xLargeSpacing;
    private static final float xSmallSpacing;
    private static final float xxLargeSpacing;

    static {
        // Set once at class load, in dp: 1, 2, 24, 16, 20, 32, 3 and 2. smallSpacing and
        // smallAltSpacing both hold 2.
        tinySpacing = Dp.constructor_impl(1);
        smallSpacing = Dp.constructor_impl(2);
        xLargeSpacing = Dp.constructor_impl(24);
        largeSpacing = Dp.constructor_impl(16);
        xxLargeSpacing = Dp.constructor_impl(20);
        mediumSpacing = Dp.constructor_impl(32);
        xSmallSpacing = Dp.constructor_impl(3);
        smallAltSpacing = Dp.constructor_impl(2);
    }

    public static float getTinySpacing() {
        return tinySpacing;
    }

    public static float getSmallSpacing() {
        return smallSpacing;
    }

    public static float getXLargeSpacing() {
        return mediumSpacing;
    }

    public static float getLargeSpacing() {
        return xxLargeSpacing;
    }

    public static float getXXLargeSpacing() {
        return xLargeSpacing;
    }

    public static float getMediumSpacing() {
        return largeSpacing;
    }

    public static float getXSmallSpacing() {
        return xSmallSpacing;
    }

    public static float getSmallAltSpacing() {
        return smallAltSpacing;
    }
}
