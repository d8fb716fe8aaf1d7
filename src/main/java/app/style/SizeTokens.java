/*
 * Holds three fixed float size values that are readable only through static getters and never
 * change after class initialisation.
 */
package app.style;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;

@StabilityInferred(parameters = 1)
public final class SizeTokens {
    /**
     * Assigned in the static block rather than inline but still final. The values ascend: small
     * 32, medium 59, large 81.
     */
    private static final float sizeMedium;
    private static final float sizeSmall;
    private static final float sizeLarge = 81f;

    static {
        sizeSmall = 32f;
        sizeMedium = 59f;
    }

    public static float getSizeLarge() {
        return sizeLarge;
    }

    public static float getSizeMedium() {
        return sizeMedium;
    }

    public static float getSizeSmall() {
        return sizeSmall;
    }
}
