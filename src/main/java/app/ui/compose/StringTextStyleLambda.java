package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

/**
 * This captures the arguments for fieldPrefix and replays them when invoked with a Composer.
 */
public final class StringTextStyleLambda implements Function2 {
    public final String text;
    public final TextStyle textStyle;
    public final FieldSize placeholder;
    public final long color;
    public final Modifier modifier;
    public final int changedFlags;

    public StringTextStyleLambda(String str, TextStyle textStyle2, FieldSize fieldSize, long j, Modifier modifier, int i) {
        this.text = str;
        this.textStyle = textStyle2;
        this.placeholder = fieldSize;
        this.color = j;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, or unboxing throws. Its value is
        // ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The FieldSize stored in placeholder is passed in the position named suffix. The flags
        // carry the force bit so the restarted composable does not skip.
        FieldSize suffix = this.placeholder;
        Modifier modifier = this.modifier;
        int i = this.changedFlags | 1;
        return TextFieldComposables.fieldPrefix(i, this.color, composer, modifier, this.textStyle, suffix, this.text);
    }
}
