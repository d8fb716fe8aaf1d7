/*
 * Function2 that redraws the status bar by calling recomposeStatusBar with the composer and the
 * flags stored at construction.
 */
package it.subito.settings.changepassword.impl;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ChangePasswordFieldLambda implements Function2 {

    public final int changed;

    public ChangePasswordFieldLambda(int changed) {
        super();
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The incoming flags are unboxed and thrown away; only the stored value is forwarded.
        Composer composer = (Composer)composerObj;
        ((Number)changedObj).intValue();
        Object result = ChangePasswordScreenKt.recomposeStatusBar(composer, this.changed);
        return result;
    }
}
