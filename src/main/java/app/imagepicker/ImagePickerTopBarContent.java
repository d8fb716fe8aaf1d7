/*
 * Builds the image picker's top app bar in the theme's bar color, with two slots. The title slot
 * is ImagePickerRow, which gets the modifier, the back callback and the title. The other slot is
 * ImagePickerBackButtonContent, which gets the action callback and the visibility flag. So the
 * back callback and the action callback end up behind different controls.
 */
package app.imagepicker;

import androidx.compose.material.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ImagePickerTopBarContent implements Function2 {
    final Modifier modifier;
    final String title;
    final Function0<Unit> onBack;
    final boolean visible;
    final Function0<Unit> onAction;

    ImagePickerTopBarContent(Modifier modifier, String title, Function0<Unit> onBack, boolean visible, Function0<Unit> onAction) {
        this.modifier = modifier;
        this.title = title;
        this.onBack = onBack;
        this.visible = visible;
        this.onAction = onAction;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Rendering is skipped when the low bits of changed equal 2 and the composer allows it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1944190144, changed, -1, "it.example.imagepickercompose.impl.components.ImagePickerScaffold.<anonymous> (ImagePickerScaffold.kt:42)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.example.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // The bar color comes from the LocalColors composition local, read inside its own
            // trace event.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long barColor = colors.getBarColor();
            String title = this.title;
            // Each slot is a composable lambda remembered under a fixed key. The key -631804358
            // matches the trace key in ImagePickerBackButtonContent. Note that onAction, not
            // onBack, goes into the button slot. The background color is the fifth argument.
            AppBarKt.TopAppBar_xWeB9_s(ComposableLambdaKt.rememberComposableLambda(2117079036, true, new ImagePickerRow(this.modifier, this.onBack, title), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(-631804358, true, new ImagePickerBackButtonContent(this.modifier, this.onAction, this.visible), composer, 54), null, barColor, 0L, 0.0f, composer, 390, 106);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
