/*
 * Function2 that invokes showCenteredColumn with the captured flags, Modifier and two strings,
 * returning that call's result.
 */
package it.subito.notifications.permission.impl.reminder;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ReminderTextLambda implements Function2 {
    public final int changed;
    public final Modifier modifier;
    public final String title;
    public final String userInfo;

    public ReminderTextLambda(String str, String str2, Modifier modifier, int i) {
        this.title = str;
        this.userInfo = str2;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments go as changed, composer, modifier, title, userInfo, unlike the constructor's
        // title, userInfo, modifier, changed; changed goes through as captured.
        return NotificationReminderScreenKt.showCenteredColumn(this.changed, composer, this.modifier, this.title, this.userInfo);
    }
}
