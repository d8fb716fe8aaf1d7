/*
 * Contract for deciding, per thread and throwable, whether to ignore a failure or report it.
 */
package app.crash;

import org.jetbrains.annotations.NotNull;

public interface CrashHandler {
    boolean shouldIgnore(@NotNull Thread thread, @NotNull Throwable throwable);

    void report(@NotNull Thread thread, @NotNull Throwable throwable);
}
