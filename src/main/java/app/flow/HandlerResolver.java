/*
 * Exposes a Kotlin suspending lookup of an ActivityHandler for a search and size; resolve returns
 * either the handler or the coroutine suspension marker.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.sizing.Size2;
import search3.AdSearch;

public interface HandlerResolver {
    Object resolve(@NotNull AdSearch search,
                          @NotNull Size2 size,
                          @NotNull Continuation<? super ActivityHandler> continuation);
}
