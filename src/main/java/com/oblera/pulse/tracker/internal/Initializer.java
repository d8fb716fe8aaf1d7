/*
 * Initializer moves engine setup onto the business handler. start posts one runnable there, which
 * builds a DiModuleBuilder from the engine's environment and both handlers and then passes each
 * module it produces to Engine.inject. Engine calls start right after constructing it, so queued
 * calls are replayed once this runnable completes.
 */
package com.oblera.pulse.tracker.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;

@AnyThread
class Initializer {
    @NonNull
    private final Engine engine;
    @NonNull
    private final HandlerWrapper businessThreadHandler;
    @NonNull
    private final HandlerWrapper clientThreadHandler;

    @NonNull
    private final Runnable internalRunnable;

    Initializer(@NonNull Engine engine,
                @NonNull HandlerWrapper businessThreadHandler,
                @NonNull HandlerWrapper clientThreadHandler) {
        this.engine = engine;
        this.businessThreadHandler = businessThreadHandler;
        this.clientThreadHandler = clientThreadHandler;

        // Built once in the constructor, so each start call posts the same runnable; building and
        // injecting happen back to back on the same thread.
        internalRunnable = new Runnable() {
            @Override
            public void run() {
                DiModuleBuilder diModuleBuilder = buildModules();
                injectEngine(diModuleBuilder);
            }
        };
    }

    @WorkerThread
    @NonNull
    DiModuleBuilder buildModules() {
        return new DiModuleBuilder(engine.getPulseEnvironment(), businessThreadHandler, clientThreadHandler);
    }

    @WorkerThread
    void injectEngine(@NonNull DiModuleBuilder diModuleBuilder) {
        engine.inject(diModuleBuilder.getIdentityClient(),
                diModuleBuilder.getEventClient(),
                diModuleBuilder.getNetworkTaskManager(),
                diModuleBuilder.getConfigurationManager(),
                diModuleBuilder.getIdentificationManager(),
                diModuleBuilder.getDispatchManager(),
                diModuleBuilder.getLiveDataManager());
    }

    public void start() {
        businessThreadHandler.post(internalRunnable);
    }
}
