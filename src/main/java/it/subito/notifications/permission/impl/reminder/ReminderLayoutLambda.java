/*
 * Function2 that invokes NotificationReminderScreen with every argument captured at construction:
 * title, userInfo, the boolean, both callbacks, the Modifier, and the changed and defaults masks.
 * The dialog lambda calls the same screen directly.
 */
package it.subito.notifications.permission.impl.reminder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReminderLayoutLambda implements Function2 {
    public final int changed;
    public final int defaults;
    public final Modifier modifier;
    public final Function0<Unit> onConfirm;
    public final Function0<Unit> onDismiss;
    public final boolean showSecondary;
    public final String title;
    public final String userInfo;

    public ReminderLayoutLambda(String title, String userInfo, boolean showSecondary, Function0 onConfirm, Function0 onDismiss, Modifier modifier, int changed, int defaults) {
        this.title = title;
        this.userInfo = userInfo;
        this.showSecondary = showSecondary;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed gets bit 0 set before updateChangedFlags, e.g. 28032 becomes 28033, while
        // defaults is passed unchanged.
        NotificationReminderScreenKt.NotificationReminderScreen(this.title, this.userInfo, this.showSecondary, this.onConfirm, this.onDismiss, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
