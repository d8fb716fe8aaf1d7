package it.subito.login.impl;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Has no fields or methods, so every instance is identical.
 */
@StabilityInferred(parameters = 1)
public final class LoginPlaceholder {
    public LoginPlaceholder() {
    }
}
