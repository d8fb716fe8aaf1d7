package it.subito.thread.api;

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

    /** The dispatcher of work that belongs to the application rather than to one screen. */
    @NotNull
    kotlinx.coroutines.CoroutineDispatcher getApplicationScope();
}
