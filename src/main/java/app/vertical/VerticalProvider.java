/*
 * Supplies a single non-null Vertical without arguments.
 */
package app.vertical;

import it.subito.vertical.api.Vertical;

import org.jetbrains.annotations.NotNull;

public interface VerticalProvider {

    @NotNull
    Vertical getVertical();
}
