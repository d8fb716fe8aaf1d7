package it.subito.promobanner.impl.domain;

import errors.ErrorType;
import network.NetworkError;
import org.jetbrains.annotations.NotNull;

/**
 * Maps a NetworkError to an ErrorType. Neither the argument nor the result may be null.
 */
public interface PromoBannerUseCaseFactory {
    @NotNull
    ErrorType create(@NotNull NetworkError error);
}
