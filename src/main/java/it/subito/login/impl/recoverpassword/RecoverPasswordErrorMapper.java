/*
 * Contract that maps a NetworkError from a recover-password call to one of the
 * RecoverPasswordError cases, never null.
 */
package it.subito.login.impl.recoverpassword;

import network.NetworkError;

import org.jetbrains.annotations.NotNull;

public interface RecoverPasswordErrorMapper {

    @NotNull
    RecoverPasswordError map(@NotNull NetworkError error);
}
