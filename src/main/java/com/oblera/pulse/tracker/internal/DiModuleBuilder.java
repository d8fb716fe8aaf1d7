/*
 * Builds every dependency module of the SDK once, in dependency order, from one environment and
 * two thread handlers, and keeps the modules that the getters need. The constructor does all the
 * wiring: each module is constructed only after every module it takes, so the environment, threads
 * and repository modules come first and the dispatcher and live-data modules last. Each getter
 * only forwards to the matching module's provide method and builds nothing itself. The class is
 * marked for worker threads, so construction and the getters are expected off the main thread.
 */
package com.oblera.pulse.tracker.internal;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.config.ConfigurationDiModule;
import com.oblera.pulse.tracker.internal.config.ConfigurationManager;
import com.oblera.pulse.tracker.internal.event.client.EventClient;
import com.oblera.pulse.tracker.internal.event.client.EventClientDiModule;
import com.oblera.pulse.tracker.internal.event.dispatcher.DispatchManager;
import com.oblera.pulse.tracker.internal.event.dispatcher.DispatcherDiModule;
import com.oblera.pulse.tracker.internal.identity.client.IdentityClient;
import com.oblera.pulse.tracker.internal.identity.client.IdentityClientDiModule;
import com.oblera.pulse.tracker.internal.identity.livedata.LiveDataDiModule;
import com.oblera.pulse.tracker.internal.identity.livedata.LiveDataManager;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationDiModule;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationManager;
import com.oblera.pulse.tracker.internal.identity.reference.IdentityHolderDiModule;
import com.oblera.pulse.tracker.internal.network.NetworkDiModule;
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule;

/**
 * Wires the SDK's modules together for one environment; the Initializer takes the Engine's parts
 * from it.
 */
@WorkerThread
class DiModuleBuilder {

    /**
     * Kept as fields because the getters read them; the environment, threads, repository and
     * identity-holder modules stay local to the constructor and are reachable only through the
     * modules that were given them.
     */
    @NonNull
    private final IdentityClientDiModule identityClientDiModule;
    @NonNull
    private final EventClientDiModule eventClientDiModule;
    @NonNull
    private final NetworkDiModule networkDiModule;
    @NonNull
    private final ConfigurationDiModule configurationDiModule;
    @NonNull
    private final IdentificationDiModule identificationDiModule;
    @NonNull
    private final DispatcherDiModule dispatcherDiModule;
    @NonNull
    private final LiveDataDiModule liveDataDiModule;

    DiModuleBuilder(@NonNull PulseEnvironment pulseEnvironment,
                    @NonNull HandlerWrapper businessThreadHandler,
                    @NonNull HandlerWrapper clientThreadHandler) {
        // Environment and threads go first because nearly every later module takes one or both of
        // them.
        PulseEnvironmentDiModule environmentDiModule = new PulseEnvironmentDiModule(pulseEnvironment);
        ThreadsDiModule threadsDiModule = new ThreadsDiModule(businessThreadHandler, clientThreadHandler);
        RepositoryDiModule repositoryDiModule = new RepositoryDiModule(environmentDiModule);
        IdentityHolderDiModule identityHolderDiModule = new IdentityHolderDiModule(repositoryDiModule);
        networkDiModule = new NetworkDiModule(environmentDiModule, threadsDiModule);
        configurationDiModule = new ConfigurationDiModule(environmentDiModule, repositoryDiModule, networkDiModule);
        identityClientDiModule = new IdentityClientDiModule(threadsDiModule, repositoryDiModule, identityHolderDiModule);
        // The identification module takes the configuration, identity client and network modules,
        // so those three must be built above it.
        identificationDiModule = new IdentificationDiModule(environmentDiModule, threadsDiModule, repositoryDiModule,
                configurationDiModule, identityClientDiModule, networkDiModule);
        eventClientDiModule = new EventClientDiModule(threadsDiModule, repositoryDiModule, identityHolderDiModule,
                environmentDiModule, identificationDiModule);
        // Built after the event client module because it takes it; with seven modules passed in,
        // it depends on more of them than any other module here.
        dispatcherDiModule = new DispatcherDiModule(environmentDiModule, threadsDiModule, repositoryDiModule,
                networkDiModule, configurationDiModule, identificationDiModule, eventClientDiModule);
        liveDataDiModule = new LiveDataDiModule(environmentDiModule, repositoryDiModule, identificationDiModule);
    }

    /**
     * Each getter calls the provide method at call time, so whether repeated calls share one
     * instance is up to the module.
     */
    @NonNull
    IdentityClient getIdentityClient() {
        return identityClientDiModule.provideIdentityClient();
    }

    @NonNull
    EventClient getEventClient() {
        return eventClientDiModule.provideEventClient();
    }

    @NonNull
    NetworkTaskManager getNetworkTaskManager() {
        return networkDiModule.provideNetworkTaskManager();
    }

    @NonNull
    ConfigurationManager getConfigurationManager() {
        return configurationDiModule.provideConfigurationManager();
    }

    @NonNull
    IdentificationManager getIdentificationManager() {
        return identificationDiModule.provideIdentificationManager();
    }

    @NonNull
    DispatchManager getDispatchManager() {
        return dispatcherDiModule.provideDispatchManager();
    }

    @NonNull
    LiveDataManager getLiveDataManager() {
        return liveDataDiModule.provideLiveDataManager();
    }
}
