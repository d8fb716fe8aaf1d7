/*
 * Declares a contract exposing a non-null label and a reset call.
 */
package app.provider;

import org.jetbrains.annotations.NotNull;

public interface ResettableLabel {
    @NotNull
    String getLabel();

    void reset();
}
