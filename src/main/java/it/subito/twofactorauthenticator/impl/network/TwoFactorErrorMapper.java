/*
 * Contract for turning either a server error response or a lower-level network error into a
 * TwoFactorAuthenticationError; inputs and results are marked non-null.
 */
package it.subito.twofactorauthenticator.impl.network;

import networking.model.NetworkErrorResponse;

import it.subito.twofactorauthenticator.api.TwoFactorAuthenticationError;

import network.NetworkError;

import org.jetbrains.annotations.NotNull;

public interface TwoFactorErrorMapper {

    @NotNull
    TwoFactorAuthenticationError mapRequestError(
            @NotNull NetworkErrorResponse error);

    @NotNull
    TwoFactorAuthenticationError mapNetworkError(
            @NotNull NetworkError error);
}
