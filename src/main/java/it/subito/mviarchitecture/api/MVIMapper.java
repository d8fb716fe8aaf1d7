/*
 * Turns one MVIIntent into a non-null MVIViewState; both type parameters are bounded by those
 * marker interfaces.
 */
package it.subito.mviarchitecture.api;

import org.jetbrains.annotations.NotNull;

public interface MVIMapper<I extends MVIIntent, O extends MVIViewState> {
    @NotNull
    O map(@NotNull I intent);
}
