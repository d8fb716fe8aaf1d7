package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * This captures the arguments for TextFieldHeaderKt.labelAt and replays them when invoked with a
 * Composer.
 */
public final class StringLongModifierLambda implements Function2 {
    public final String label;
    public final String hint;
    public final long colorValue;
    public final Modifier modifier;
    public final int changedFlags;

    public StringLongModifierLambda(String str, String str2, long j, Modifier modifier, int i) {
        this.label = str;
        this.hint = str2;
        this.colorValue = j;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, or unboxing throws. Its value is
        // ignored, and changedFlags passes through with the force bit set.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Modifier modifier = this.modifier;
        int i = this.changedFlags | 1;
        return TextFieldHeaderKt.labelAt(i, this.colorValue, composer, modifier, this.label, this.hint);
    }
}
