/*
 * Exposes two constant float spacing values, 34 for small and 44 for large, through static
 * getters. Neither value can change after class initialisation.
 */
package app.style;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;

@StabilityInferred(parameters = 1)
public final class SpacingTokens {
    private static final float spacingLarge;
    private static final float spacingSmall = 34f;

    static {
        spacingLarge = 44f;
    }

    public static float getSpacingLarge() {
        return spacingLarge;
    }

    public static float getSpacingSmall() {
        return spacingSmall;
    }
}
