/*
 * Looks up a non-null Vertical from a non-null string id.
 */
package app.vertical;

import it.subito.vertical.api.Vertical;

import org.jetbrains.annotations.NotNull;

public interface VerticalFinder {

    @NotNull
    Vertical findVertical(@NotNull String id);
}
