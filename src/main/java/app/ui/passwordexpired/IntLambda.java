/*
 * Restart function for a composable taking one int. invoke casts the composer and reruns
 * statusBarRestart with the stored value, returning its result; a changed argument that is not an
 * Integer makes the cast throw.
 */
package app.ui.passwordexpired;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IntLambda implements Function2 {
    public final int value;

    public IntLambda(final int value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        return PasswordExpiredScreenKt.statusBarRestart(composer, this.value);
    }
}
