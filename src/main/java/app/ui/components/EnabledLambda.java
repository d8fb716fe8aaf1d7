/*
 * Compose callback that captures a value, an enabled flag, a modifier and change flags, and
 * forwards them with the invoking composer to CountdownRowKt.updateCountdownElementValue.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class EnabledLambda implements Function2 {
    public final int value;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changedFlags;

    public EnabledLambda(int value, int changedFlags, Modifier modifier, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ((Number) flagsArg).intValue();
        // The flags argument is unboxed and dropped in favour of the captured changedFlags. The
        // callee's argument order differs from this constructor's, so check it before editing.
        return CountdownRowKt.updateCountdownElementValue(this.enabled, this.modifier, (Composer) composerArg, this.value, this.changedFlags);
    }
}
