/*
 * Maps a NetworkError to a CapabilityError; both are declared non-null.
 */
package it.subito.subscription.impl.capabilities;

import network.NetworkError;
import org.jetbrains.annotations.NotNull;

public interface ErrorMapper {
    @NotNull
    CapabilityError map(@NotNull NetworkError errorDomain);
}
