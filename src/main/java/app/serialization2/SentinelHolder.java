/*
 * Holds one Object instance, which equals nothing but itself and is returned by getSentinel for
 * identity comparison.
 */
package app.serialization2;

import org.jetbrains.annotations.NotNull;

public final class SentinelHolder {
    @NotNull
    private static final Object SENTINEL = new Object();

    public static final Object getSentinel() {
        return SENTINEL;
    }
}
