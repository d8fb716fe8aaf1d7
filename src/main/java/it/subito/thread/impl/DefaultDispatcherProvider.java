/*
 * Supplies the coroutine dispatchers and an application-wide context. Each one is resolved once,
 * when the provider is constructed, so every getter returns the same object for that provider
 * instance.
 */
package it.subito.thread.impl;

import it.subito.thread.api.DispatcherProvider;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.jetbrains.annotations.NotNull;

public final class DefaultDispatcherProvider implements DispatcherProvider {
    private final kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    /**
     * The immediate dispatcher and the application scope below both derive from this field, so it
     * must be initialized before them.
     */
    private final MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
    private final MainCoroutineDispatcher mainImmediateDispatcher = mainDispatcher.getImmediate();
    private final kotlinx.coroutines.CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
    /**
     * A SupervisorJob with no parent keeps one failing child from cancelling its siblings.
     * Combined with the main dispatcher, coroutines launched in this context run on the main
     * thread.
     */
    private final CoroutineContext applicationScope = SupervisorKt.SupervisorJob(null).plus(mainDispatcher);

    @Override
    // it.subito.thread.api.DispatcherProvider
    @NotNull
    public final MainCoroutineDispatcher getMainImmediateDispatcher() {
        return this.mainImmediateDispatcher;
    }

    @Override
    // it.subito.thread.api.DispatcherProvider
    @NotNull
    public final kotlinx.coroutines.CoroutineDispatcher getDefaultDispatcher() {
        return this.defaultDispatcher;
    }

    @Override
    // it.subito.thread.api.DispatcherProvider
    @NotNull
    public final kotlinx.coroutines.CoroutineDispatcher getIoDispatcher() {
        return this.ioDispatcher;
    }

    @Override
    // it.subito.thread.api.DispatcherProvider
    @NotNull
    public final MainCoroutineDispatcher getMainDispatcher() {
        return this.mainDispatcher;
    }

    @Override
    @NotNull
    public final CoroutineContext getApplicationScope() {
        return this.applicationScope;
    }
}
