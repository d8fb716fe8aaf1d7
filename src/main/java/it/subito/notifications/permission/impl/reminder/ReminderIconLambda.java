/*
 * Stateless composable shared through INSTANCE that draws one material3 Icon: a drawable resource
 * as painter, a string resource as content description, and the theme's onSurface color as tint.
 * Tracing runs only while a trace is active.
 */
package it.subito.notifications.permission.impl.reminder;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ReminderIconLambda implements Function2 {
    public static final ReminderIconLambda INSTANCE = new ReminderIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Same skip rule as the dialog lambda: low bits equal to 2 plus a skipping composer means
        // no body.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1611595004, intValue, -1, "it.subito.notifications.permission.impl.reminder.ComposableSingletons$NotificationReminderScreenKt.lambda-2.<anonymous> (NotificationReminderScreen.kt:114)");
            }
            String contentDescription = StringResources_androidKt.stringResource(2132017813, composer, 0);
            Painter painter = PainterResources_androidKt.painterResource(2131231758, composer, 0);
            // Theme colors lookup, traced as its own section
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            // consume reads the current theme colors and ties this scope to them, so a new colors
            // value recomposes the icon.
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // null fills the modifier slot, so the icon takes the default.
            IconKt.Icon_ww6aTOc_3(painter, contentDescription, null, colors.getOnSurface(), composer, 0, 4);
            // Closes the outer trace section opened at the top; the inner one was closed after the
            // colors read.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
