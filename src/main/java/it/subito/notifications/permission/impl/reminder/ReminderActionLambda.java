/*
 * Function2 that invokes showReminderAction with the captured click callback and flags, returning
 * that call's result.
 */
package it.subito.notifications.permission.impl.reminder;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReminderActionLambda implements Function2 {
    public final int changed;
    public final Function0<Unit> onClick;

    public ReminderActionLambda(Function0<Unit> function0, int i) {
        this.onClick = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming int is ignored and changed is forwarded as captured, without the bit-0 OR
        // applied in MVIScreenLambda.
        return NotificationReminderScreenKt.showReminderAction(this.onClick, composer, this.changed);
    }
}
