/*
 * Stores the arguments of a CactusRadioButtonRowLayout call, whose label is a ComposableLambda, so
 * invoke can repeat that call with a Composer supplied later. invoke unboxes and ignores its
 * second argument and derives two flag words from the stored ones. It passes the third stored word
 * and all other values through in their original positions, then returns Unit.
 */
package app.ui.controls;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {

    public final Function0 onClick;
    public final boolean enabled;
    public final Modifier modifier;
    public final boolean selected;
    public final Edge colors;
    public final String checked;
    public final MutableInteractionSource interactionSource;
    public final boolean active;
    public final long color;
    public final PaddingValues contentPadding;
    /**
     * invoke adjusts extraFlags1 and extraFlags2 with updateChangedFlags; extraFlags3 is forwarded
     * untouched as the final argument.
     */
    public final int extraFlags1;
    public final int extraFlags2;
    public final int extraFlags3;
    public final ComposableLambda label;

    public ComposableContentLambda(ComposableLambda label, Function0 onClick, boolean enabled, Modifier modifier, boolean selected, Edge colors, String checked, MutableInteractionSource interactionSource, boolean active, long color, PaddingValues contentPadding, int extraFlags1, int extraFlags2, int extraFlags3) {
        this.label = label;
        this.onClick = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
        this.selected = selected;
        this.colors = colors;
        this.checked = checked;
        this.interactionSource = interactionSource;
        this.active = active;
        this.color = color;
        this.contentPadding = contentPadding;
        this.extraFlags1 = extraFlags1;
        this.extraFlags2 = extraFlags2;
        this.extraFlags3 = extraFlags3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // The cast fails with a ClassCastException if anything other than a Composer is passed.
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // The OR with 1 sets the lowest bit of the first word only, the bit Compose reads as
        // forcing the call; extraFlags2 is adjusted without it.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags1 | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags2);
        PaddingValues paddingValues = this.contentPadding;
        int i = this.extraFlags3;
        CactusRadioButtonRowKt.CactusRadioButtonRowLayout(this.label, this.onClick, this.enabled, this.modifier, this.selected, this.colors, this.checked, this.interactionSource, this.active, this.color, paddingValues, composer, updatedChanged, updatedChanged1, i);
        return Unit.INSTANCE;
    }
}
