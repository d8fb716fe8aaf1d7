/*
 * Forwards an Insets value, unchanged, to a WindowInsets.Builder as its system window insets.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsBuilderCompat {

    public static void applySystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
