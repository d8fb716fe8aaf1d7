/*
 * Draws the back chevron icon for the ad loader screen. Its content description comes from the
 * close_back_button string and its tint from the theme's icon color.
 */
package it.subito.addetail.impl.ui.adloader;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import it.subito.addetail.impl.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class IconLambda implements Function2 {
    public static final IconLambda INSTANCE = new IconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Uses the same skip rule as the other lambdas: when the low two bits equal 2 and the
        // composer is skipping, the icon is left as it was composed.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(303664751, changed, -1, "it.subito.addetail.impl.ui.adloader.ComposableSingletons$AdDetailLoaderScreenKt.lambda-2.<anonymous> (AdDetailLoaderScreen.kt:156)");
            }
            String contentDescription = StringResources_androidKt.stringResource(R.string.close_back_button, composer, 0);
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_chevron_left_24dp, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                // Nested trace around the theme color read. It must stay paired with the
                // traceEventEnd just below, so that the outer trace started above is closed last.
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Passes null for the modifier. The tint comes from the CactusColors consumed from
            // LocalColors, so a change to that local recomposes this icon.
            IconKt.Icon_ww6aTOc_3(painter, contentDescription, null, colors.getIconColor(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public IconLambda() {}
}
