/*
 * Renders one text from a string resource, styled with the theme's h6 typography and text color,
 * as a parameterless composable behind one shared instance. It is built the same way as the title
 * composable, which also uses h6, and differs from it only in the string resource and the trace
 * key.
 */
package it.subito.settings.changepassword.impl;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.ThemeColors;
import theme.ThemeLocals;

final class HeadlineComposable implements Function2 {
    public static final HeadlineComposable INSTANCE = new HeadlineComposable();

    public HeadlineComposable() {
    }

    public final void invoke(Composer composer, int i) {
        // The low two bits of i decide the skip: when they equal 2 and the composer allows
        // skipping, skipToGroupEnd replaces the whole body. For example, i = 6 gives 6 & 3 = 2 and
        // may skip.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1509392998, i, -1, "it.subito.settings.changepassword.impl.ComposableSingletons$ChangePasswordScreenKt.lambda-3.<anonymous> (ChangePasswordScreen.kt:336)");
            }
            // The lookup goes through the composer, so the text comes from the resources of the
            // current composition.
            String text = StringResources_androidKt.stringResource(2132017800, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            // Typography is read from the nearest provider of the local typography, and the cast
            // fails if another type was provided there. The trace calls around the read are no-ops
            // unless tracing is running.
            Typography typography = (Typography) composer.consume(ThemeLocals.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle h6 = typography.getH6();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            ThemeColors colors = (ThemeColors) composer.consume(ThemeLocals.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Text receives only the string, the theme text color and the h6 style. All other
            // parameters are passed as null, zero or false.
            TextKt.Text__4IGK_g(
                text,
                 null, 
                colors.getTextColor(),
                 0L, 
                 null, 
                 null, 
                 null, 
                 0L, 
                 null, 
                 null, 
                 0L, 0, false, 0, 0, null, h6, composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        // Casts the untyped composer and Number arguments and forwards them to the typed invoke,
        // returning Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
