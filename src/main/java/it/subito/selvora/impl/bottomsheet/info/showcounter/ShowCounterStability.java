/*
 * Exposes one instance created in the static initializer when the class is initialized, alongside
 * Compose's inferred-stability metadata.
 */
package it.subito.selvora.impl.bottomsheet.info.showcounter;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ShowCounterStability {
    @NotNull
    public static final ShowCounterStability instance;

    static {
        instance = new ShowCounterStability();
    }
}
