/*
 * Function2 that redraws the new password field. invoke passes the stored flags, modifier, field,
 * two click callbacks, change handler and priority to recomposeNewPassword and returns its result.
 */
package it.subito.settings.changepassword.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import compose.Priority;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChangePasswordDialogLambda implements Function2 {

    public final PasswordField newPassword;
    /**
     * Forwarded as the final argument of recomposeNewPassword.
     */
    public final Priority priority;
    public final Function1 onNewPasswordChange;
    public final Function0 onNewPasswordVisibilityClick;
    public final Function0 onSuggestionClick;
    public final Modifier modifier;
    public final int changed;

    /**
     * The constructor takes priority and the change handler early, but invoke passes the change
     * handler after the two clicks and priority last.
     */
    public ChangePasswordDialogLambda(PasswordField newPassword, Priority priority, Function1 onNewPasswordChange, Function0 onNewPasswordVisibilityClick, Function0 onSuggestionClick, Modifier modifier, int changed) {
        super();
        this.newPassword = newPassword;
        this.priority = priority;
        this.onNewPasswordChange = onNewPasswordChange;
        this.onNewPasswordVisibilityClick = onNewPasswordVisibilityClick;
        this.onSuggestionClick = onSuggestionClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The incoming flags are unboxed and ignored; the stored changed value is what reaches the
        // callee.
        Composer composer = (Composer)composerObj;
        ((Number)changedObj).intValue();
        Object result = ChangePasswordScreenKt.recomposeNewPassword(
                this.changed,
                composer,
                this.modifier,
                this.newPassword,
                this.onNewPasswordVisibilityClick,
                this.onSuggestionClick,
                this.onNewPasswordChange,
                this.priority);
        return result;
    }
}
