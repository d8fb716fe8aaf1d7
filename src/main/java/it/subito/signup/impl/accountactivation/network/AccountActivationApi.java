/*
 * Declares a plain, non-suspending call that turns the given NetworkError into an AuthStatus.
 */
package it.subito.signup.impl.accountactivation.network;

import account.model.AuthStatus;

import network.NetworkError;

import org.jetbrains.annotations.NotNull;

public interface AccountActivationApi {

    @NotNull
    AuthStatus activate( @NotNull NetworkError token);
}
