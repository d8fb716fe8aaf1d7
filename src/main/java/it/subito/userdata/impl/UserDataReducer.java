/*
 * Contract for folding a registration validation error into a user data form view state.
 */
package it.subito.userdata.impl;

import org.jetbrains.annotations.NotNull;

import app.user.RegistrationError;

public interface UserDataReducer {
    @NotNull
    UserDataFormViewState reduce(@NotNull UserDataFormViewState userDataFormViewState, @NotNull RegistrationError.ValidationError validationError);
}
