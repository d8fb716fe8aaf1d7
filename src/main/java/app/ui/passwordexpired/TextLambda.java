/*
 * Restart function holding a string and an int. invoke reruns bodyRestart with the composer, the
 * stored type and the text, returning its result; a changed argument that is not an Integer throws
 * ClassCastException.
 */
package app.ui.passwordexpired;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final String text;
    public final int type;

    public TextLambda(final String text,
                      int type) {
        this.text = text;
        this.type = type;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        return PasswordExpiredScreenKt.bodyRestart($composer, type, this.text);
    }
}
