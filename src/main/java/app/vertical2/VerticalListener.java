/*
 * Callback interface with one method taking a non-null Vertical.
 */
package app.vertical2;

import it.subito.vertical.api.Vertical;

import org.jetbrains.annotations.NotNull;

public interface VerticalListener {
    void onVerticalChanged(@NotNull Vertical vertical);
}
