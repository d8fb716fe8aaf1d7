/*
 * Holds one shared instance with no members shown, made when the class loads.
 */
package it.subito.login.impl;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class LoginStrings {

    @NotNull
    public static final LoginStrings INSTANCE = new LoginStrings();
}
