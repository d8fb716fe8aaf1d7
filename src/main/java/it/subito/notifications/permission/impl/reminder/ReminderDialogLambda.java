/*
 * Stateless composable shared through INSTANCE that shows NotificationReminderScreen with two
 * fixed string resources, true for its boolean and a null Modifier. Its two click callbacks are
 * created once in nested replace groups and kept in the composition, so recompositions pass the
 * same instances. Tracing runs only while a trace is active, keyed by the int
 * NotificationReminderComposables uses for this lambda.
 */
package it.subito.notifications.permission.impl.reminder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import drarodex.SelectCallback;
import drarodex.UnitCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ReminderDialogLambda implements Function2 {
    public static final ReminderDialogLambda INSTANCE = new ReminderDialogLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips when the flags' low two bits equal 2 and the composer allows skipping: changed 2
        // or 6 with skipping on reaches skipToGroupEnd, while 0, 1 or 3 always run the body.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2142879619, changed, -1, "it.subito.notifications.permission.impl.reminder.ComposableSingletons$NotificationReminderScreenKt.lambda-3.<anonymous> (NotificationReminderScreen.kt:203)");
            }
            String title = StringResources_androidKt.stringResource(2132019040, composer, 0);
            String subtitle = StringResources_androidKt.stringResource(2132019039, composer, 0);
            composer.startReplaceGroup(842711803);
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // rememberedValue returns the Empty sentinel when this slot holds nothing yet, so the
            // callback is built on first composition and reused afterwards.
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new UnitCallback(1);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 enablePushPressed = (Function0) objRememberedValue;
            // Moves on to the next remembered group and reads its value
            composer.startReplaceGroup(842712795);
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new SelectCallback(1);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function0 onCloseClick = (Function0) objRememberedValue2;
            // Each end pairs with one startReplaceGroup above, inner group first; dropping either
            // leaves the composer's group nesting unbalanced.
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            NotificationReminderScreenKt.NotificationReminderScreen(title, subtitle, true, enablePushPressed, onCloseClick, null, composer, 28032, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
