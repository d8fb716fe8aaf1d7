/*
 * Contract that turns a NetworkError from a reset-password call into the ResetPasswordException to
 * report, never null.
 */
package it.subito.login.impl.newpassword;

import network.NetworkError;

import org.jetbrains.annotations.NotNull;

public interface ResetPasswordErrorMapper {

    @NotNull
    ResetPasswordException map(@NotNull NetworkError error);
}
