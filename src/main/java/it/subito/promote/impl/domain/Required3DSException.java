/*
 * Checked exception kept as a singleton: the private constructor means INSTANCE is the only object
 * ever made.
 */
package it.subito.promote.impl.domain;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class Required3DSException extends Exception {

    @NotNull
    public static final Required3DSException INSTANCE = new Required3DSException();

    private Required3DSException() {
    }
}
