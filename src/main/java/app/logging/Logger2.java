/*
 * Logging contract whose calls take a message with varargs arguments, a throwable, or both. The
 * levels run from verbose and debug through info and warning to fatal. Trace and fatal take only a
 * throwable. Every parameter is marked NotNull, so callers pass an empty varargs array rather than
 * null.
 */
package app.logging;

import org.jetbrains.annotations.NotNull;

public interface Logger2 {
    void logDebug(@NotNull String message, @NotNull Object... args);

    void logExceptionWithMessage(@NotNull Exception exception, @NotNull String message, @NotNull Object... args);

    void logFatal(@NotNull Throwable throwable);

    void logInfo(@NotNull String message, @NotNull Object... args);

    void logThrowable(@NotNull Throwable throwable);

    void logThrowableWithMessage(@NotNull Throwable throwable, @NotNull String message, @NotNull Object... args);

    void logThrowableWithWarning(@NotNull Throwable throwable, @NotNull String message, @NotNull Object... args);

    void logTrace(@NotNull Throwable throwable);

    void logVerbose(@NotNull String message, @NotNull Object... args);

    void logWarning(@NotNull String message, @NotNull Object... args);

    void logWarningThrowable(@NotNull Throwable throwable);
}
