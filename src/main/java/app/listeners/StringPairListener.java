/*
 * Callback receiving a pair of non-null strings.
 */
package app.listeners;

import org.jetbrains.annotations.NotNull;

public interface StringPairListener {
    void onPairSelected(@NotNull String first, @NotNull String second);
}
