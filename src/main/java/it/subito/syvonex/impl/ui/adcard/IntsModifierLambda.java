/*
 * Keeps three ints, a modifier and change bits for one stat entry. Invoke passes them with the
 * Composer to StatsRowKt.Stat and returns that result.
 */
package it.subito.syvonex.impl.ui.adcard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class IntsModifierLambda implements Function2 {
    public final int first;
    public final int second;
    public final int third;
    public final Modifier modifier;
    public final int changedFlags;

    public IntsModifierLambda(int first, int second, int third, Modifier modifier, int changedFlags) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // The three ints lead, then the flags and the composer, with the modifier last.
        return StatsRowKt.Stat(this.first, this.second, third, changedFlags, composer, modifier);
    }
}
