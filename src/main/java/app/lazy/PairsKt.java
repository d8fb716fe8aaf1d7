/*
 * Static helper that wraps two values of any types in a Kotlin Pair.
 */
package app.lazy;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class PairsKt {
    @NotNull
    public static final <A, B> Pair<A, B> pairOf(A first, B second) {
        return new Pair<>(first, second);
    }
}
