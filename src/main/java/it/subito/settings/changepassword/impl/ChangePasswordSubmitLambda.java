/*
 * Function2 that redraws the password suggestion dialog. It passes the stored modifier, dismiss
 * callback, visibility flag and flags to recomposePasswordSuggestionDialog.
 */
package it.subito.settings.changepassword.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChangePasswordSubmitLambda implements Function2 {

    public final Modifier modifier;
    public final Function0 onSuggestionDismiss;
    /**
     * Forwarded third to decide whether the suggestion dialog is shown.
     */
    public final boolean showPasswordSuggestion;
    public final int changed;

    public ChangePasswordSubmitLambda(Modifier modifier, Function0 onSuggestionDismiss, boolean showPasswordSuggestion, int changed) {
        super();
        this.modifier = modifier;
        this.onSuggestionDismiss = onSuggestionDismiss;
        this.showPasswordSuggestion = showPasswordSuggestion;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The flags argument is unboxed and dropped; the stored changed value is forwarded.
        Composer composer = (Composer)composerObj;
        ((Number)changedObj).intValue();
        Object result = ChangePasswordScreenKt.recomposePasswordSuggestionDialog(
                this.modifier,
                this.onSuggestionDismiss,
                this.showPasswordSuggestion,
                composer,
                this.changed);
        return result;
    }
}
