/*
 * Callback that receives a non-null Throwable when an operation fails.
 */
package it.subito.thread.api;

import org.jetbrains.annotations.NotNull;

public interface ErrorCallback {
    void onError(@NotNull Throwable th);
}
