/*
 * Captures a modifier, end and start paddings, a content block and change bits for a custom header
 * layout. Invoke hands them with the Composer to ButtonsRowKt.buttonsCustomLayoutWithFlags and
 * returns its result.
 */
package it.subito.syvonex.impl.ui.adcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class HeaderLambda implements Function2 {
    public final Modifier modifier;
    public final float endPadding;
    public final float startPadding;
    public final ComposableLambda content;
    public final int changedFlags;

    public HeaderLambda(Modifier modifier, float endPadding, float startPadding, ComposableLambda content, int changedFlags) {
        this.modifier = modifier;
        this.endPadding = endPadding;
        this.startPadding = startPadding;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // The call takes the paddings first and the modifier last, an order unlike the
        // constructor's, so keep the two in step when editing.
        return ButtonsRowKt.buttonsCustomLayoutWithFlags(endPadding, startPadding, changedFlags, composer, content, modifier);
    }
}
