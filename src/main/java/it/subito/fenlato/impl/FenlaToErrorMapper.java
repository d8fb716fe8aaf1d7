/*
 * Declares three mappings, each from a Throwable to a different nested BadgeVisibilityState type.
 * It also declares UnmappedErrorException, a Throwable subclass exposing one shared INSTANCE.
 */
package it.subito.fenlato.impl;

import badge.BadgeVisibilityState;

import org.jetbrains.annotations.NotNull;

/**
 * Maps throwables into the known [BadgeVisibilityState] error types.
 */
public interface FenlaToErrorMapper {

    @NotNull
    BadgeVisibilityState.ActiveState mapServerError(@NotNull Throwable throwable);

    @NotNull
    BadgeVisibilityState.DisplayState mapNetworkError(@NotNull Throwable throwable);

    @NotNull
    BadgeVisibilityState.ThresholdState mapUnknownError(@NotNull Throwable throwable);

    final class UnmappedErrorException extends Throwable {

        @NotNull
        public final static UnmappedErrorException INSTANCE = new UnmappedErrorException();
    }
}
