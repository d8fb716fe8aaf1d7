/*
 * Composable body that draws the filled close icon, tinted with the theme's icon colour. It is
 * kept as one shared instance, which ComplaintComposables wraps once for Compose and the top bar's
 * navigation button reuses.
 */
package it.subito.complaint.impl.presentation;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CloseIconLambda implements Function2<Composer, Integer, Unit> {
    /**
     * The lambda holds no state, so this single instance can serve every composition.
     */
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    public CloseIconLambda() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        ImageVector close;
        Composer composer2 = composer;
        int intValue = num.intValue();
        // When the low two bits of the changed flags equal 2 and the composer is skipping, the
        // group is skipped and the earlier output is kept; otherwise the icon is emitted, inside
        // trace sections when tracing is on.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-84680862, intValue, -1, "it.subito.complaint.impl.presentation.ComposableSingletons$ComplaintContentKt.lambda-1.<anonymous> (ComplaintContent.kt:93)");
            }
            close = CloseKt.getClose(Icons.Filled.INSTANCE);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // Colours come from the composition local, so the tint follows whatever colour set the
            // enclosing theme provides.
            CactusColors cactusColors = (CactusColors) composer2.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The string argument is the icon's content description for accessibility services.
            IconKt.Icon_ww6aTOc(close, "Indietro", null, cactusColors.getIconColor(), composer2, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
