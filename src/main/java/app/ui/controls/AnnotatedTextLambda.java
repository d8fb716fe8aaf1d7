/*
 * Captures the arguments of a row-content call and replays them through
 * CactusRadioButtonRowKt.updateRowContent when it is invoked with a Composer.
 */
package app.ui.controls;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class AnnotatedTextLambda implements Function2 {


    public final AnnotatedString text;
    public final Modifier modifier;
    public final TextStyle style;
    public final String placeholder;
    public final String label;
    public final Function2 content;
    public final int flags1;
    public final int flags2;

    public AnnotatedTextLambda(AnnotatedString text, Modifier modifier, TextStyle style, String placeholder, String label, Function2 content, int flags1, int flags2) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.placeholder = placeholder;
        this.label = label;
        this.content = content;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // Unlike the other lambdas in this package, both flag words are passed raw, with no
        // updateChangedFlags and no added low bit.
        int flags1 = this.flags1;
        int flags2 = this.flags2;
        AnnotatedString text = this.text;
        Modifier modifier = this.modifier;
        String placeholder = this.placeholder;
        String label = this.label;
        TextStyle style = this.style;
        // content is read from the field, not from a local. The helper's return value is handed
        // back directly instead of Unit.INSTANCE, and the incoming changed value is unboxed but
        // unused.
        return CactusRadioButtonRowKt.updateRowContent(flags1, flags2, composer, modifier, text, style, placeholder, label, content);
    }
}
