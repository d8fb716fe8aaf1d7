/*
 * Restart block that calls UpdateConfirmPassword again with the stored PasswordField, callbacks,
 * modifier and flags, using the Composer it is given.
 */
package it.subito.login.impl.newpassword;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResetPasswordHeaderComposable implements Function2 {
    public final int $changed;
    public final Function1 $onAction;
    public final Function0 $onBack;
    public final Modifier $modifier;
    public final PasswordField host;

    /**
     * Stores the same kinds of values as the body restart block but without a state. The caller
     * must keep this argument order.
     */
    public ResetPasswordHeaderComposable(PasswordField passwordField, Function1 function1, Function0 function0, Modifier modifier, int i) {
        this.host = passwordField;
        this.$onAction = function1;
        this.$onBack = function0;
        this.$modifier = modifier;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored $changed goes first. The incoming int from invoke is not passed on.
        return ResetPasswordContentKt.UpdateConfirmPassword(this.$changed, composer, this.$modifier, this.host, this.$onBack, this.$onAction);
    }
}
