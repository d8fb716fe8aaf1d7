/*
 * Function2 that redraws the cancel button by forwarding the stored modifier, cancel callback,
 * enabled state and flags to recomposeCancelButton.
 */
package it.subito.settings.changepassword.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChangePasswordHeaderLambda implements Function2 {

    /**
     * Passed as the enabled argument, right before the composer.
     */
    public final boolean closeEnabled;
    public final Function0 onCancelClick;
    public final Modifier modifier;
    public final int changed;

    /**
     * Argument order matches the recomposeCancelButton call, with the composer added before the
     * flags.
     */
    public ChangePasswordHeaderLambda(Modifier modifier, Function0 onCancelClick, boolean closeEnabled, int changed) {
        super();
        this.closeEnabled = closeEnabled;
        this.onCancelClick = onCancelClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The incoming flags value is discarded after unboxing; the stored one is used instead.
        Composer composer = (Composer)composerObj;
        ((Number)changedObj).intValue();
        Object result = ChangePasswordScreenKt.recomposeCancelButton(this.modifier, this.onCancelClick, this.closeEnabled, composer, this.changed);
        return result;
    }
}
