/*
 * Stores the arguments of one CactusRadioButtonRowText call, so that invoke can repeat it with the
 * Composer passed in. These are a String text plus a click handler, state, colors, label, content
 * slot, interaction source, color and padding. Its shape matches the layout variant, but with a
 * String text first instead of a ComposableLambda.
 */
package app.ui.controls;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {

    public final Function0 onClick;
    public final boolean enabled;
    public final Modifier modifier;
    public final boolean selected;
    public final Edge colors;
    public final String text;
    public final Function2 content;
    public final MutableInteractionSource interactionSource;
    public final long color;
    public final PaddingValues contentPadding;
    /**
     * There are three flag words; invoke recomputes the first two and passes extraFlags3 through
     * as the last argument.
     */
    public final int extraFlags1;
    public final int extraFlags2;
    public final int extraFlags3;
    public final String label;

    public TextFieldLambda(String text, Function0 onClick, boolean enabled, Modifier modifier, Edge colors, String label, Function2 content, MutableInteractionSource interactionSource, boolean selected, long color, PaddingValues contentPadding, int extraFlags1, int extraFlags2, int extraFlags3) {
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
        this.colors = colors;
        this.label = label;
        this.content = content;
        this.interactionSource = interactionSource;
        this.selected = selected;
        this.color = color;
        this.contentPadding = contentPadding;
        this.extraFlags1 = extraFlags1;
        this.extraFlags2 = extraFlags2;
        this.extraFlags3 = extraFlags3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // Setting the lowest bit on the first word is the bit Compose reads as forcing the call;
        // the second word keeps its own bits.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags1 | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags2);
        PaddingValues paddingValues = this.contentPadding;
        int i = this.extraFlags3;
        CactusRadioButtonRowKt.CactusRadioButtonRowText(this.text, this.onClick, this.enabled, this.modifier, this.colors, this.label, this.content, this.interactionSource, this.selected, this.color, paddingValues, composer, updatedChanged, updatedChanged1, i);
        return Unit.INSTANCE;
    }
}
