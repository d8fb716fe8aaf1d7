/*
 * Function2 that captures every input of the change password content, meaning the state, eleven
 * callbacks, a modifier and two flag words, and replays them into ChangePasswordScreenKt.content
 * when given a composer. Both flag words are passed on unchanged, and the callee's result is
 * returned. The call puts the eight no-argument callbacks before the three change handlers.
 */
package it.subito.settings.changepassword.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChangePasswordScreenLambda implements Function2 {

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
    public final Modifier modifier;
    /**
     * Forwarded unchanged as the first argument of content.
     */
    public final int changed;
    /**
     * Forwarded unchanged as the second argument, ahead of the composer.
     */
    public final int changed1;

    /**
     * Same callback order as the content lambda, with the modifier inserted before the two flag
     * words.
     */
    public ChangePasswordScreenLambda(ChangePasswordState changePasswordState, Function0 onBackClick, Function1 onCurrentPasswordChange, Function0 onCurrentPasswordVisibilityClick, Function1 onNewPasswordChange, Function0 onNewPasswordVisibilityClick, Function1 onConfirmPasswordChange, Function0 onConfirmPasswordVisibilityClick, Function0 onSaveClick, Function0 onCancelClick, Function0 onSuggestionDismiss, Function0 onSuggestionClick, Modifier modifier, int changed, int changed1) {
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
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The second argument only goes through unboxing; its value never reaches content.
        Composer composer = (Composer)composerObj;
        ((Number)changedObj).intValue();
        // Order required by content: both flags, composer, modifier, state, the eight no-argument
        // callbacks, then the current, new and confirm change handlers.
        Object result = ChangePasswordScreenKt.content(
                this.changed,
                this.changed1,
                composer,
                this.modifier,
                this.state,
                this.onBackClick,
                this.onCurrentPasswordVisibilityClick,
                this.onNewPasswordVisibilityClick,
                this.onConfirmPasswordVisibilityClick,
                this.onSaveClick,
                this.onCancelClick,
                this.onSuggestionDismiss,
                this.onSuggestionClick,
                this.onCurrentPasswordChange,
                this.onNewPasswordChange,
                this.onConfirmPasswordChange);
        return result;
    }
}
