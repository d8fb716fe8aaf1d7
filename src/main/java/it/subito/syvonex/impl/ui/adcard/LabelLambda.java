/*
 * Keeps an expiration label, an enabled flag, a modifier and change bits. Invoke passes them with
 * the Composer to StatusRowKt.ExpirationWithFlags and returns that result.
 */
package it.subito.syvonex.impl.ui.adcard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {
    public final String label;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changedFlags;

    public LabelLambda(String label, boolean enabled, Modifier modifier, int changedFlags) {
        this.label = label;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        final Composer composer = (Composer) first;
        ((Number) second).intValue();
        // The flags go first and unchanged; the int handed to invoke is unboxed and dropped.
        return StatusRowKt.ExpirationWithFlags(changedFlags, composer, modifier, label, enabled);
    }
}
