/*
 * Function2 that invokes showStatusBar with the captured flags and returns that call's result.
 */
package it.subito.notifications.permission.impl.reminder;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ReminderDefaultLambda implements Function2 {
    public final int changed;

    public ReminderDefaultLambda(int i) {
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The int passed in is unboxed but unused; only the captured changed reaches
        // showStatusBar.
        return NotificationReminderScreenKt.showStatusBar(composer, this.changed);
    }
}
