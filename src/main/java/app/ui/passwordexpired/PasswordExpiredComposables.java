/*
 * Holds the shared composable lambdas for the password-expired screen's title, close icon and
 * email content. Each wraps a singleton body under the same key that body traces with, and every
 * field is created once when the class loads.
 */
package app.ui.passwordexpired;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class PasswordExpiredComposables {
    @NotNull
    public static ComposableLambda titleLambda = ComposableLambdaKt
            .composableLambdaInstance(-131258125, false, TitleContent.INSTANCE);
    @NotNull
    public static ComposableLambda closeIconLambda = ComposableLambdaKt
            .composableLambdaInstance(-1781775244, false, CloseIconContent.INSTANCE);
    @NotNull
    public static ComposableLambda emailFieldLambda = ComposableLambdaKt
            .composableLambdaInstance(-1578607492, false, EmailFieldContent.INSTANCE);
}
