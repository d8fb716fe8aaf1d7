/*
 * Keeps two ints, a modifier and flags for a stats row; invoke passes them with the Composer to
 * StatsRowKt.StatsRow and returns that result.
 */
package it.subito.syvonex.impl.ui.adcard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class IntModifierLambda implements Function2 {
    public final int first;
    public final int second;
    public final Modifier modifier;
    public final int flags;

    public IntModifierLambda(int first, int second, int flags, Modifier modifier) {
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // The second int follows the composer here, although the constructor takes it right after
        // the first.
        return StatsRowKt.StatsRow(this.first, modifier, composer, this.second, flags);
    }
}
