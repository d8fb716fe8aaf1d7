/*
 * Renders one text from a string resource, using the theme's body1 typography and its text color,
 * as a parameterless composable reached through one shared instance. Both typography and colors
 * are read from composition locals, so the text follows whichever theme the caller provides higher
 * in the tree.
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

final class BodyComposable implements Function2 {
    public static final BodyComposable INSTANCE = new BodyComposable();

    public BodyComposable() {
    }

    public final void invoke(Composer composer, int i) {
        // Same skip rule as the other shared composables: the low two bits of i equal to 2, plus a
        // composer that permits skipping, jump to the group end without drawing.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1129958476, i, -1, "it.subito.settings.changepassword.impl.ComposableSingletons$ChangePasswordScreenKt.lambda-2.<anonymous> (ChangePasswordScreen.kt:293)");
            }
            // The string is resolved through the composer, so it comes from the resources seen by
            // the current composition rather than from a fixed context.
            String text = StringResources_androidKt.stringResource(2132017796, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            // consume returns the nearest value provided for the local; the cast throws if
            // something other than Typography was provided. The surrounding trace start and end
            // calls only record events while tracing is on and do not change what is read.
            Typography typography = (Typography) composer.consume(ThemeLocals.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle body1 = typography.getBody1();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            ThemeColors colors = (ThemeColors) composer.consume(ThemeLocals.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Only the text, the theme text color and the body1 style are supplied. Every other
            // parameter is passed as null, zero or false.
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
                 0L, 0, false, 0, 0, null, body1, composer, 0, 0, 65530);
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
        // Bridges the generic two-argument call by casting the composer and unboxing the Number
        // flag before delegating, then returns Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
