/*
 * Holds three shared ComposableLambda wrappers, one around each stateless title, icon and dialog
 * Function2. Each int key passed to composableLambdaInstance equals the key its wrapped lambda
 * uses in traceEventStart, and false is the tracked flag.
 */
package it.subito.notifications.permission.impl.reminder;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class NotificationReminderComposables {
    @NotNull
    public static ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(418027323, false, ReminderTitleLambda.INSTANCE);
    @NotNull
    public static ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(1611595004, false, ReminderIconLambda.INSTANCE);
    @NotNull
    public static ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-2142879619, false, ReminderDialogLambda.INSTANCE);
}
