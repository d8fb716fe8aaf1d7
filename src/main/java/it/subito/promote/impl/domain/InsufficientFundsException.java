/*
 * Checked exception used as a singleton: the private constructor leaves INSTANCE as the only
 * object of this type.
 */
package it.subito.promote.impl.domain;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class InsufficientFundsException extends Exception {
    @NotNull
    public static final InsufficientFundsException INSTANCE = new InsufficientFundsException();

    private InsufficientFundsException() {
    }
}
