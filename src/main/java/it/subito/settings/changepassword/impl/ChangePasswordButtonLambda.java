/*
 * Captured Compose lambda that holds the state, modifier, flags and eight callbacks of the change
 * password body column. When invoked with a composer, it passes them all to recomposeBodyColumn
 * and returns that result. The call groups the five no-argument callbacks before the three text
 * change handlers, which is a different order from the constructor.
 */
package it.subito.settings.changepassword.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChangePasswordButtonLambda implements Function2 {

    public final ChangePasswordState state;
    public final Function0 onBackClick;
    public final Function1 onCurrentPasswordChange;
    public final Function0 onCurrentPasswordVisibilityClick;
    public final Function1 onNewPasswordChange;
    public final Function0 onNewPasswordVisibilityClick;
    public final Function1 onConfirmPasswordChange;
    public final Function0 onConfirmPasswordVisibilityClick;
    public final Function0 onSaveClick;
    public final Modifier modifier;
    /**
     * Flags recorded when the lambda was built; invoke forwards these rather than the incoming
     * second argument.
     */
    public final int changed;

    /**
     * Parameters alternate each field's change handler with its visibility click, so call sites
     * must keep this order.
     */
    public ChangePasswordButtonLambda(ChangePasswordState changePasswordState, Function0 onBackClick, Function1 onCurrentPasswordChange, Function0 onCurrentPasswordVisibilityClick, Function1 onNewPasswordChange, Function0 onNewPasswordVisibilityClick, Function1 onConfirmPasswordChange, Function0 onConfirmPasswordVisibilityClick, Function0 onSaveClick, Modifier modifier, int changed) {
        super();
        this.state = changePasswordState;
        this.onBackClick = onBackClick;
        this.onCurrentPasswordChange = onCurrentPasswordChange;
        this.onCurrentPasswordVisibilityClick = onCurrentPasswordVisibilityClick;
        this.onNewPasswordChange = onNewPasswordChange;
        this.onNewPasswordVisibilityClick = onNewPasswordVisibilityClick;
        this.onConfirmPasswordChange = onConfirmPasswordChange;
        this.onConfirmPasswordVisibilityClick = onConfirmPasswordVisibilityClick;
        this.onSaveClick = onSaveClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The incoming flags are unboxed and their value discarded, yet a null or non-Number still
        // throws.
        Composer composer = (Composer)composerObj;
        ((Number)changedObj).intValue();
        ChangePasswordState state = this.state;
        Modifier modifier = this.modifier;
        int changed = this.changed;
        Function0 onBackClick = this.onBackClick;
        Function1 onCurrentPasswordChange = this.onCurrentPasswordChange;
        Function0 onCurrentPasswordVisibilityClick = this.onCurrentPasswordVisibilityClick;
        Function1 onNewPasswordChange = this.onNewPasswordChange;
        Function0 onNewPasswordVisibilityClick = this.onNewPasswordVisibilityClick;
        Function1 onConfirmPasswordChange = this.onConfirmPasswordChange;
        Function0 onConfirmPasswordVisibilityClick = this.onConfirmPasswordVisibilityClick;
        Function0 onSaveClick = this.onSaveClick;
        // Order required by the callee: flags, composer, modifier, state, then onBack, the three
        // visibility clicks and onSave, then the three change handlers.
        Object result = ChangePasswordScreenKt.recomposeBodyColumn(
                changed,
                composer,
                modifier,
                state,
                onBackClick,
                onCurrentPasswordVisibilityClick,
                onNewPasswordVisibilityClick,
                onConfirmPasswordVisibilityClick,
                onSaveClick,
                onCurrentPasswordChange,
                onNewPasswordChange,
                onConfirmPasswordChange);
        return result;
    }
}
