/*
 * Contract for turning a network error into a RegistrationError; both are non-null.
 */
package it.subito.userdata.impl;

import network.NetworkError;

import org.jetbrains.annotations.NotNull;

import app.user.RegistrationError;

public interface UserDataRequestFactory {
    @NotNull
    RegistrationError createRequest(@NotNull NetworkError networkError);
}
