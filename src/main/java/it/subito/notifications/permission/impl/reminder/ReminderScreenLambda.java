/*
 * Composable content lambda that draws the reminder's footer through showFooterColumn, passing the
 * enabled flag and the confirm and dismiss callbacks fixed at construction.
 */
package it.subito.notifications.permission.impl.reminder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ReminderScreenLambda implements Function2 {
    final boolean enabled;
    final Function0<Unit> onConfirm;
    final Function0<Unit> onDismiss;

    /**
     * Parameter order differs from the call below: callbacks come first here, while
     * showFooterColumn takes enabled first.
     */
    ReminderScreenLambda(Function0 function0, Function0 function02, boolean z) {
        this.enabled = z;
        this.onConfirm = function0;
        this.onDismiss = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Runs unless the low two flag bits are 2 and the composer may skip; trace start and end
        // are each guarded, so neither runs when tracing is off.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1717495495, intValue, -1, "it.subito.notifications.permission.impl.reminder.NotificationReminderScreen.<anonymous>.<anonymous> (NotificationReminderScreen.kt:76)");
            }
            NotificationReminderScreenKt.showFooterColumn(this.enabled, this.onConfirm, this.onDismiss, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
