/*
 * Draws a bottom app bar in the theme's bar color and fills it with ImagePickerBottomBarText. That
 * text is built from this lambda's modifier and its start and end padding values. The colors come
 * from the LocalColors composition local, so a theme change reaches this bar on recomposition.
 */
package app.imagepicker;

import androidx.compose.material3.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;
import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ImagePickerBottomBarContent implements Function2 {
    final int paddingStart;
    final int paddingEnd;
    final Modifier modifier;

    ImagePickerBottomBarContent(Modifier modifier, int paddingStart, int paddingEnd) {
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.modifier = modifier;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips to the group end when the low bits of changed equal 2 and the composer allows
        // skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1990317441, changed, -1, "it.example.imagepickercompose.impl.components.ImagePickerScaffold.<anonymous> (ImagePickerScaffold.kt:83)");
            }
            // This inner trace event wraps only the colors lookup and is closed right after it,
            // before the bar is emitted.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.example.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long barColor = colors.getBarColor();
            int paddingStart = this.paddingStart;
            // The bar content is a remembered composable lambda under a fixed key, so
            // recompositions reuse one instance and only the captured modifier and paddings are
            // refreshed. The color is passed as the second argument. The remaining zeros and nulls
            // are left to the library's defaults through the trailing mask.
            AppBarKt.BottomAppBar_1oL4kX8(null, barColor, 0L, 0.0f, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1368694137, true, new ImagePickerBottomBarText(this.modifier, paddingStart, this.paddingEnd), composer, 54), composer, 1572864, 61);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
