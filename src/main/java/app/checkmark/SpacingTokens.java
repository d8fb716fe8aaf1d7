/*
 * Holds eight fixed spacing values, set once in the static initializer and handed out as raw
 * floats through static getters.
 */
package app.checkmark;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;

@StabilityInferred(parameters = 1)
public final class SpacingTokens {
    private static final float largeSpacing;
    private static final float mediumSpacing;
    private static final float smallAltSpacing;
    private static final float smallSpacing;
    private static final float tinySpacing;
    private static final float xLargeSpacing;
    private static final float xSmallSpacing;
    private static final float xxLargeSpacing;

    static {
        // smallSpacing and smallAltSpacing both hold 2, so either getter returns the same value.
        tinySpacing = 1f;
        smallSpacing = 2f;
        xLargeSpacing = 24f;
        largeSpacing = 16f;
        xxLargeSpacing = 20f;
        mediumSpacing = 32f;
        xSmallSpacing = 3f;
        smallAltSpacing = 2f;
    }

    public static float getTinySpacing() {
        return tinySpacing;
    }

    public static float getSmallSpacing() {
        return smallSpacing;
    }

    /**
     * Several getters read a field with a different name: getXLargeSpacing returns mediumSpacing
     * (32), getLargeSpacing returns xxLargeSpacing (20), getXXLargeSpacing returns xLargeSpacing
     * (24), and getMediumSpacing returns largeSpacing (16).
     */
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
