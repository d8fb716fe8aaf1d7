/*
 * Function2 that, given a composer, calls ChangePasswordScreen with the state and eleven callbacks
 * stored at construction, then returns Unit. Before the call, both stored flag words go through
 * updateChangedFlags, and the first one gets its lowest bit set first.
 */
package it.subito.settings.changepassword.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures every argument of ChangePasswordScreen so the call can be replayed with the same inputs
 * when Compose restarts it.
 */
public final class ChangePasswordContentLambda implements Function2 {

    public final ChangePasswordState state;
    public final Function0 onBackClick;
    public final Function1 onCurrentPasswordChange;
    public final Function0 onCurrentPasswordVisibilityClick;
    public final Function1 onNewPasswordChange;
    public final Function0 onNewPasswordVisibilityClick;
    public final Function1 onConfirmPasswordChange;
    public final Function0 onConfirmPasswordVisibilityClick;
    public final Function0 onSaveClick;
    public final Function0 onCancelClick;
    public final Function0 onSuggestionDismiss;
    public final Function0 onSuggestionClick;
    /**
     * First flag word; invoke ORs in 1 before updating it, so a stored 6 becomes 7.
     */
    public final int changed;
    /**
     * Second flag word, updated without any extra bit.
     */
    public final int changed1;

    public ChangePasswordContentLambda(ChangePasswordState changePasswordState, Function0 onBackClick, Function1 onCurrentPasswordChange, Function0 onCurrentPasswordVisibilityClick, Function1 onNewPasswordChange, Function0 onNewPasswordVisibilityClick, Function1 onConfirmPasswordChange, Function0 onConfirmPasswordVisibilityClick, Function0 onSaveClick, Function0 onCancelClick, Function0 onSuggestionDismiss, Function0 onSuggestionClick, int changed, int changed1) {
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
        this.onCancelClick = onCancelClick;
        this.onSuggestionDismiss = onSuggestionDismiss;
        this.onSuggestionClick = onSuggestionClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The second argument is cast to Integer rather than Number, and its value is then
        // dropped.
        Composer composer = (Composer)composerObj;
        ((Integer)changedObj).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // onSuggestionClick and onSuggestionDismiss go before onSaveClick and onCancelClick,
        // unlike the field order; this order must match the callee's parameters.
        ChangePasswordScreenKt.ChangePasswordScreen(
                this.state,
                this.onBackClick,
                this.onCurrentPasswordChange,
                this.onCurrentPasswordVisibilityClick,
                this.onNewPasswordChange,
                this.onNewPasswordVisibilityClick,
                this.onConfirmPasswordChange,
                this.onConfirmPasswordVisibilityClick,
                this.onSuggestionClick,
                this.onSuggestionDismiss,
                this.onSaveClick,
                this.onCancelClick,
                composer,
                changed,
                changed1);
        return Unit.INSTANCE;
    }
}
