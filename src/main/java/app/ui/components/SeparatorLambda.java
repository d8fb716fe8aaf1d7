/*
 * Compose callback that captures a separator, a modifier, a text, an enabled flag and the changed
 * and default masks. When invoked, it passes them with the composer to
 * CountdownRowKt.updateCountdownElement and returns its result.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class SeparatorLambda implements Function2 {
    public final Separator separator;
    public final Modifier modifier;
    public final String text;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    public SeparatorLambda(Separator separator, Modifier modifier, String text, boolean enabled, int changedFlags, int defaultFlags) {
        this.separator = separator;
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ((Number) flagsArg).intValue();
        // The invoked flags argument is unboxed only by the cast and then ignored; both stored
        // masks are forwarded unchanged.
        return CountdownRowKt.updateCountdownElement(this.changedFlags, this.defaultFlags, this.separator, (Composer) composerArg, this.modifier, this.text, this.enabled);
    }
}
