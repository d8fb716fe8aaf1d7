/*
 * Composable content lambda that draws the reminder's top bar by calling showTopBar with the close
 * callback captured at construction, returning Unit.
 */
package it.subito.notifications.permission.impl.reminder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ReminderScreenBodyLambda implements Function2 {
    final Function0<Unit> onClose;

    ReminderScreenBodyLambda(Function0<Unit> function0) {
        this.onClose = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // With changed 2 and a skipping composer the body is skipped; any other low-bit value,
        // e.g. 0 or 3, calls showTopBar again with the same onClose.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1069268038, intValue, -1, "it.subito.notifications.permission.impl.reminder.NotificationReminderScreen.<anonymous>.<anonymous> (NotificationReminderScreen.kt:58)");
            }
            NotificationReminderScreenKt.showTopBar(this.onClose, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
