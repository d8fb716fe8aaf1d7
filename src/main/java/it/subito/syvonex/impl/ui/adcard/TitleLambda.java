/*
 * Keeps a status text, a highlight flag, a label, an enabled flag, a modifier and change bits.
 * Invoke passes them with the Composer to StatusRowKt.StatusRow and returns that result.
 */
package it.subito.syvonex.impl.ui.adcard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import status.StatusText;

public final class TitleLambda implements Function2 {
    public final StatusText text;
    public final boolean isHighlighted;
    public final String label;
    public final boolean isEnabled;
    public final Modifier modifier;
    public final int changedFlags;

    public TitleLambda(StatusText text, boolean isHighlighted, String label, boolean isEnabled, Modifier modifier, int changedFlags) {
        this.text = text;
        this.isHighlighted = isHighlighted;
        this.label = label;
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        final Composer composer = (Composer) first;
        ((Number) second).intValue();
        // The label comes before isHighlighted here, the reverse of the constructor's order, so
        // match positions when editing.
        return StatusRowKt.StatusRow(changedFlags, text, composer, modifier, label, isHighlighted, isEnabled);
    }
}
