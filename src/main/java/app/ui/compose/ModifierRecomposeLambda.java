/*
 * Stores a modifier and a change mask so Compose can rerun TextFieldDecorationKt.TextAreaHandle;
 * invoke passes both with the current Composer and returns that call's result.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ModifierRecomposeLambda implements Function2 {
    public final Modifier modifier;
    public final int changedFlags;

    public ModifierRecomposeLambda(Modifier modifier, int changedFlags) {
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The mask is handed over as stored, with no updateChangedFlags call and no forced bit.
        return TextFieldDecorationKt.TextAreaHandle(this.modifier, composer, this.changedFlags);
    }
}
