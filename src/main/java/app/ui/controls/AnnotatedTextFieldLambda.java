/*
 * Holds every argument of one CactusRadioButtonRowAnnotated call so that the call can be repeated
 * later as a two-argument function that takes a Composer and a changed value. The constructor only
 * stores its sixteen arguments. invoke casts the first argument to Composer, recomputes two flag
 * words from the stored ones, passes everything else through unchanged and returns Unit.
 */
package app.ui.controls;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextFieldLambda implements Function2 {

    public final AnnotatedString text;
    public final Function0 onClick;
    public final boolean enabled;
    public final Modifier modifier;
    public final TextStyle style;
    public final Edge colors;
    public final String label;
    public final Function2 content;
    public final MutableInteractionSource interactionSource;
    public final boolean selected;
    public final long color;
    public final PaddingValues contentPadding;
    public final String placeholder;
    /**
     * invoke passes the first two flag words through updateChangedFlags, while extraIndex goes in
     * as the last argument unchanged.
     */
    public final int extraFlags1;
    public final int extraFlags2;
    public final int extraIndex;

    public AnnotatedTextFieldLambda(AnnotatedString annotatedString, Function0 onClick, boolean enabled, Modifier modifier, TextStyle textStyle, Edge colors, String label, Function2 content, MutableInteractionSource interactionSource, boolean selected, long color, PaddingValues contentPadding, String placeholder, int extraFlags1, int extraFlags2, int extraIndex) {
        this.text = annotatedString;
        this.onClick = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
        this.style = textStyle;
        this.colors = colors;
        this.label = label;
        this.content = content;
        this.interactionSource = interactionSource;
        this.selected = selected;
        this.color = color;
        this.contentPadding = contentPadding;
        this.placeholder = placeholder;
        this.extraFlags1 = extraFlags1;
        this.extraFlags2 = extraFlags2;
        this.extraIndex = extraIndex;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // The changed argument is only unboxed, so a null or non-Integer value throws here, but
        // its value is discarded because the flags come from the fields captured at construction.
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // ORing in 1 sets the lowest bit of the first word, which Compose reads as forcing the
        // call to run again rather than be skipped; the second word gets no such bit.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags1 | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags2);
        String placeholder = this.placeholder;
        int i = this.extraIndex;
        CactusRadioButtonRowKt.CactusRadioButtonRowAnnotated(this.text, this.onClick, this.enabled, this.modifier, this.style, this.colors, this.label, this.content, this.interactionSource, this.selected, this.color, this.contentPadding, placeholder, composer, updatedChanged, updatedChanged1, i);
        return Unit.INSTANCE;
    }
}
