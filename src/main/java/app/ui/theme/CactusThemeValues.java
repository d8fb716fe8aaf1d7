package app.ui.theme;

import androidx.compose.material.Typography;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ReadOnlyComposable;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Static accessors that read theme values from the current composition.
 */
@StabilityInferred(parameters = 1)
public final class CactusThemeValues {
    @Composable
    @ReadOnlyComposable
    @NotNull
    public static CactusColors getColors(Composer composer, int i) {
        // Tracing calls run only while a trace is active, and each start is paired with an end.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(842327022, i, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
        }
        // Reads the colors from the nearest provider of the colors composition local. Being
        // @ReadOnlyComposable, this getter writes nothing to the composition and only reads.
        CactusColors cactusColors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return cactusColors;
    }

    @Composable
    @ReadOnlyComposable
    @NotNull
    public static Typography getTypography(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1606974791, i, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
        }
        // Reads the typography from the nearest provider of the typography composition local.
        Typography typography = (Typography) composer.consume(ThemeKt.getLocalTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return typography;
    }
}
