package it.subito.thread.api;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

/**
 * Abstraction over coroutine dispatchers. Implementations choose the concrete dispatcher each
 * accessor returns.
 */
public interface DispatcherProvider {
    @NotNull
    MainCoroutineDispatcher getMainImmediateDispatcher();

    @NotNull
    MainCoroutineDispatcher getMainDispatcher();

    @NotNull
    kotlinx.coroutines.CoroutineDispatcher getIoDispatcher();

    @NotNull
    kotlinx.coroutines.CoroutineDispatcher getDefaultDispatcher();

    /** The context of work that outlives a screen: one supervisor job for the whole app, on the main dispatcher. */
    @NotNull
    CoroutineContext getApplicationScope();
}
