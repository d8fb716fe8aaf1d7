/*
 * Turns a NetworkError into a non-null ChangePasswordException.
 */
package it.subito.settings.changepassword.impl.networking;

import it.subito.settings.changepassword.impl.exceptions.ChangePasswordException;

import network.NetworkError;

import org.jetbrains.annotations.NotNull;

public interface ErrorMapper {
    @NotNull
    ChangePasswordException map(@NotNull NetworkError networkError);
}
