/*
 * Holds the arguments of a text field header composable so it can be re-run as a Function2 of a
 * Composer and an Integer. invoke unboxes the second argument, throwing on null, and ignores its
 * value. It then forwards the stored values to TextFieldHeaderKt.characterCountAt and returns that
 * call's result.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class IntPairModifierLambda implements Function2 {
    public final int iconRes;
    public final int tintRes;
    public final long alpha;
    public final Modifier modifier;
    public final int changedFlags;

    public IntPairModifierLambda(int i, int i2, long j, Modifier modifier, int i3) {
        this.iconRes = i;
        this.tintRes = i2;
        this.alpha = j;
        this.modifier = modifier;
        this.changedFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Modifier modifier = this.modifier;
        int i = this.changedFlags;
        // changedFlags goes through unchanged and sits between tintRes and alpha, then come the
        // composer and modifier; iconRes and tintRes are both ints and must not be swapped.
        return TextFieldHeaderKt.characterCountAt(this.iconRes, this.tintRes, i, this.alpha, composer, modifier);
    }
}
