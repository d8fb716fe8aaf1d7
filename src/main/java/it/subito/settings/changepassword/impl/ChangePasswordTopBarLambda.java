/*
 * Function2 that redraws the current password field by passing the stored flags, modifier, field,
 * visibility callback and change handler to recomposeCurrentPassword.
 */
package it.subito.settings.changepassword.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChangePasswordTopBarLambda implements Function2 {

    public final PasswordField passwordField;
    public final Function1 onCurrentPasswordChange;
    public final Function0 onCurrentPasswordVisibilityClick;
    public final Modifier modifier;
    public final int changed;

    /**
     * The constructor takes the change handler before the visibility callback, and invoke passes
     * them in the reverse order.
     */
    public ChangePasswordTopBarLambda(PasswordField passwordField, Function1 onCurrentPasswordChange, Function0 onCurrentPasswordVisibilityClick, Modifier modifier, int changed) {
        super();
        this.passwordField = passwordField;
        this.onCurrentPasswordChange = onCurrentPasswordChange;
        this.onCurrentPasswordVisibilityClick = onCurrentPasswordVisibilityClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The incoming flags are unboxed only; the stored value reaches the callee.
        Composer composer = (Composer)composerObj;
        ((Number)changedObj).intValue();
        Object result = ChangePasswordScreenKt.recomposeCurrentPassword(
                this.changed,
                composer,
                this.modifier,
                this.passwordField,
                this.onCurrentPasswordVisibilityClick,
                this.onCurrentPasswordChange);
        return result;
    }
}
