/*
 * Stateless composable shared through INSTANCE that renders the reminder title as material3 Text:
 * a string resource, styled with the theme typography's H6 and colored with the theme's onSurface.
 * Typography and colors are each read from a CompositionLocal inside their own optional trace
 * section, nested within the lambda's outer section.
 */
package it.subito.notifications.permission.impl.reminder;

import androidx.compose.material.Typography;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ReminderTitleLambda implements Function2 {
    public static final ReminderTitleLambda INSTANCE = new ReminderTitleLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skip check as in the other content lambdas: e.g. changed 2 with a skipping composer
        // skips, 0 runs.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(418027323, intValue, -1, "it.subito.notifications.permission.impl.reminder.ComposableSingletons$NotificationReminderScreenKt.lambda-1.<anonymous> (NotificationReminderScreen.kt:106)");
            }
            String title = StringResources_androidKt.stringResource(2132019037, composer, 0);
            // Theme typography lookup, traced as its own section
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1606974791, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-typography> (Theme.kt:265)");
            }
            // The local's value is cast to Typography; a theme providing another type there would
            // throw ClassCastException.
            Typography typography = (Typography) composer.consume(ThemeKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextStyle titleStyle = typography.getH6();
            // Theme colors lookup, traced as its own section
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
            }
            CactusColors colors = (CactusColors) composer.consume(ThemeKt.getLocalColors());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Text gets null for the modifier, onSurface as color and titleStyle as style; the
            // other nulls and zeros fill parameters this call does not set.
            TextKt.Text__4IGK_g(title, null, colors.getOnSurface(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
            // Closes the outer trace section; both theme sections were already closed.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
