/*
 * Contract for turning a network error into a non-null view state for the UI.
 */
package it.subito.passwordstrength.impl;

import compose.ViewState2;
import network.NetworkError;

import org.jetbrains.annotations.NotNull;

public interface PasswordStrengthEvaluator {

    @NotNull
    ViewState2 evaluate(@NotNull NetworkError error);
}
