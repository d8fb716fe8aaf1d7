package it.subito.thread.impl;

import it.subito.thread.api.DispatcherProvider;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Z_2;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.jetbrains.annotations.NotNull;

/**
 * Every dispatcher is resolved once, at construction, so each getter returns the same instance for
 * the life of this provider.
 */
public final class DefaultDispatcherProvider implements DispatcherProvider {
    private final qk.c defaultDispatcher = Z_2.a();
    private final MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
    /**
     * Keep this after mainDispatcher. Fields initialise in order, and declared earlier this line
     * would read a null field.
     */
    private final MainCoroutineDispatcher mainImmediateDispatcher = mainDispatcher.getImmediate();
    private final qk.b ioDispatcher = Z_2.b();

    @Override
    // it.subito.thread.api.DispatcherProvider
    @NotNull
    public final MainCoroutineDispatcher getMainImmediateDispatcher() {
        return this.mainImmediateDispatcher;
    }

    @Override
    // it.subito.thread.api.DispatcherProvider
    @NotNull
    public final qk.c getDefaultDispatcher() {
        return this.defaultDispatcher;
    }

    @Override
    // it.subito.thread.api.DispatcherProvider
    @NotNull
    public final qk.b getIoDispatcher() {
        return this.ioDispatcher;
    }

    @Override
    // it.subito.thread.api.DispatcherProvider
    @NotNull
    public final MainCoroutineDispatcher getMainDispatcher() {
        return this.mainDispatcher;
    }
}
