/*
 * Suspend transformer that takes a keyword string and yields only Unit, so it runs for its effect.
 */
package app.search;

import app.event.SuspendTransformer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Search term handler.
 */
public interface SearchTermHandler extends SuspendTransformer<String, Unit> {

    /**
     * Seen from Java as a suspend function: completion is reported through continuation.
     */
    Object process(@NotNull String keyword, @NotNull Continuation<? super Unit> continuation);
}
