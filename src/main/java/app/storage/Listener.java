/*
 * Callback pair reporting either a selected content URI string or a cancellation.
 */
package app.storage;

import org.jetbrains.annotations.NotNull;

public interface Listener {
    void onSelected(@NotNull String contentUri);

    void onCancel();
}
