/*
 * Read-only view of a consent choice state, running flag and elapsed milliseconds.
 */
package app.consent;

import org.jetbrains.annotations.NotNull;

public interface ProgressSource {
    @NotNull
    ConsentChoice getState();
    boolean isRunning();
    long getElapsedMillis();
}
