/*
 * Draws the top bar's icon from a drawable resource, with its content description taken from a
 * string resource. The icon is tinted with the theme's icon color and sized or placed by the
 * stored modifier. It runs as the content of the icon button in ImagePickerBackButtonContent,
 * which remembers it under the same key used in its trace event here.
 */
package app.imagepicker;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ImagePickerIconContent implements Function2 {
    final Modifier modifier;

    ImagePickerIconContent(Modifier modifier) {
        this.modifier = modifier;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Nothing is redrawn when the low bits of changed equal 2 and skipping is allowed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(939520834, changed, -1, "it.example.imagepickercompose.impl.components.ImagePickerScaffold.<anonymous>.<anonymous>.<anonymous> (ImagePickerScaffold.kt:46)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.example.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Reading the colors through consume ties this lambda to LocalColors, so the tint
            // follows theme changes.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long iconColor = colors.getIconColor();
            // The painter and the description are both resolved through the composer from resource
            // ids. The description serves as the icon's accessibility label.
            IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(2131231782, composer, 0), StringResources_androidKt.stringResource(2132019946, composer, 0), this.modifier, iconColor, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
