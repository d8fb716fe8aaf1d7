/*
 * Function2 that redraws the save button. It passes the stored modifier, click callback, enabled
 * state and flags to recomposeSaveButton and returns that result.
 */
package it.subito.settings.changepassword.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChangePasswordFooterLambda implements Function2 {

    /**
     * Passed as the enabled argument, just before the composer.
     */
    public final boolean saveButtonEnabled;
    public final Function0 onSaveClick;
    public final Modifier modifier;
    public final int changed;

    /**
     * The constructor takes the modifier first and the enabled state third, the same order invoke
     * forwards them.
     */
    public ChangePasswordFooterLambda(Modifier modifier, Function0 onSaveClick, boolean saveButtonEnabled, int changed) {
        super();
        this.saveButtonEnabled = saveButtonEnabled;
        this.onSaveClick = onSaveClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Only unboxes the incoming flags; a null or non-Number argument throws before anything is
        // drawn.
        Composer composer = (Composer)composerObj;
        ((Number)changedObj).intValue();
        Object result = ChangePasswordScreenKt.recomposeSaveButton(this.modifier, this.onSaveClick, this.saveButtonEnabled, composer, this.changed);
        return result;
    }
}
