/*
 * Exposes one spacing value through getSpacing; the static initializer sets it to 0f, so the
 * getter always returns zero.
 */
package ui.notification;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;

@StabilityInferred(parameters = 1)
public final class SpacingDimens {
    public static final int $stable;
    private static final float spacing;

    static {
        $stable = 0;
        spacing = 0f;
    }

    public static float getSpacing() {
        return spacing;
    }
}
