/*
 * Compose callback that captures a text, a modifier and change flags, and forwards them with the
 * invoking composer to CountdownRowKt.updateCountdownElementDivider.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final int changedFlags;

    public TextLambda(String text, Modifier modifier, int changedFlags) {
        this.text = text;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ((Number) flagsArg).intValue();
        // The invoked flags argument is ignored; the captured changedFlags are passed as the
        // callee's first argument.
        return CountdownRowKt.updateCountdownElementDivider(this.changedFlags, (Composer) composerArg, this.modifier, this.text);
    }
}
