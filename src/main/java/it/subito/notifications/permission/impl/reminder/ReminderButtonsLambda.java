/*
 * Function2 that invokes showReminderButtons with the enabled flag, confirm and dismiss callbacks,
 * Modifier and flags captured at construction, returning that call's result.
 */
package it.subito.notifications.permission.impl.reminder;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReminderButtonsLambda implements Function2 {
    public final int changed;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function0<Unit> onConfirm;
    public final Function0<Unit> onDismiss;

    /**
     * Takes the values in a different order from the call below: enabled, onConfirm, onDismiss,
     * modifier, changed.
     */
    public ReminderButtonsLambda(boolean z, Function0 function0, Function0 function02, Modifier modifier, int i) {
        this.enabled = z;
        this.onConfirm = function0;
        this.onDismiss = function02;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed is forwarded as captured and leads the argument list, with composer second and
        // enabled last.
        return NotificationReminderScreenKt.showReminderButtons(this.changed, composer, this.modifier, this.onConfirm, this.onDismiss, this.enabled);
    }
}
