/*
 * Builds the event client and the updater chain it depends on, drawing threads, storage, identity,
 * environment and identification objects from the five modules passed to the constructor. Each
 * provider's create method obtains its dependencies through this module's provide methods, so
 * asking for the EventClient also builds the EventFactory, which needs the EventUpdater, which in
 * turn needs the EventIdUpdater, DeviceUpdater and ActorUpdater. Handlers, DAOs, the identity
 * holder, the environment and the identification manager are not built here; their provide methods
 * only forward to the owning modules. The client is registered with the identification manager
 * before it is handed out.
 */
package com.oblera.pulse.tracker.internal.event.client;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule;
import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.di.SingletonProvider;
import com.oblera.pulse.tracker.internal.event.dispatcher.ActorUpdater;
import com.oblera.pulse.tracker.internal.event.dispatcher.DeviceUpdater;
import com.oblera.pulse.tracker.internal.event.dispatcher.EventIdUpdater;
import com.oblera.pulse.tracker.internal.event.dispatcher.EventUpdater;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationDiModule;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationManager;
import com.oblera.pulse.tracker.internal.identity.reference.IdentityHolder;
import com.oblera.pulse.tracker.internal.identity.reference.IdentityHolderDiModule;
import com.oblera.pulse.tracker.internal.repository.EventDao;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule;

/**
 * Glue class whose only responsibility is to introduce the event client and its dependencies to the object graph.
 * Do not put any logic here.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class EventClientDiModule {

    /* From other modules. */
    @NonNull
    final ThreadsDiModule threadsDiModule;
    @NonNull
    final RepositoryDiModule repositoryDiModule;
    @NonNull
    final IdentityHolderDiModule identityHolderDiModule;
    @NonNull
    final PulseEnvironmentDiModule pulseEnvironmentDiModule;
    @NonNull
    final IdentificationDiModule identificationDiModule;

    /* Singletons. */
    final Provider<DeviceUpdater> deviceUpdaterProvider =
            new SingletonProvider<DeviceUpdater>() {
                @Override
                @NonNull
                protected DeviceUpdater create() {
                    // The environment is passed in so the updater can read the organization it
                    // uses to format the device environment id.
                    return new DeviceUpdater(providePulseEnvironment());
                }
            };
    final Provider<EventIdUpdater> eventIdUpdaterProvider =
            new SingletonProvider<EventIdUpdater>() {
                @Override
                @NonNull
                protected EventIdUpdater create() {
                    return new EventIdUpdater();
                }
            };
    final Provider<ActorUpdater> actorUpdaterProvider =
            new SingletonProvider<ActorUpdater>() {
                @Override
                @NonNull
                protected ActorUpdater create() {
                    return new ActorUpdater();
                }
            };
    final Provider<EventUpdater> eventUpdaterProvider =
            new SingletonProvider<EventUpdater>() {
                @Override
                @NonNull
                protected EventUpdater create() {
                    // Built from the event-id, device and actor updaters, each obtained through
                    // this module's own provide methods.
                    return new EventUpdater(provideEventIdUpdater(), provideDeviceUpdater(), provideActorUpdater());
                }
            };
    final Provider<EventFactory> eventFactoryProvider =
            new SingletonProvider<EventFactory>() {
                @Override
                @NonNull
                protected EventFactory create() {
                    // EventClient calls this factory to turn each tracked json string and its
                    // identity into an Event before saving it.
                    return new EventFactory(provideEventUpdater());
                }
            };
    final Provider<EventClient> eventClientProvider =
            new SingletonProvider<EventClient>() {
                @Override
                @NonNull
                protected EventClient create() {
                    // The manager is fetched first so the new client can be registered with it
                    // before create returns.
                    IdentificationManager identificationManager = provideIdentificationManager();
                    // EventClient runs its readiness checks and saves on the client-thread handler
                    // and posts listener notifications to the business-thread handler.
                    EventClient eventClient = new EventClient(
                            provideBusinessThreadHandler(),
                            provideClientThreadHandler(),
                            provideEventFactory(),
                            provideEventDao(),
                            provideIdentityHolder()
                    );

                    // Without this registration onIdentificationDone never reaches the client, and
                    // events queued because their identity was not ready would stay in its waiting
                    // list.
                    identificationManager.addListener(eventClient);

                    return eventClient;
                }
            };

    /**
     * The constructor only stores the source modules; it calls no provide method, so no dependency
     * is created here.
     */
    public EventClientDiModule(
            @NonNull ThreadsDiModule threadsDiModule,
            @NonNull RepositoryDiModule repositoryDiModule,
            @NonNull IdentityHolderDiModule identityHolderDiModule,
            @NonNull PulseEnvironmentDiModule pulseEnvironmentDiModule,
            @NonNull IdentificationDiModule identificationDiModule
    ) {
        this.threadsDiModule = threadsDiModule;
        this.repositoryDiModule = repositoryDiModule;
        this.identityHolderDiModule = identityHolderDiModule;
        this.pulseEnvironmentDiModule = pulseEnvironmentDiModule;
        this.identificationDiModule = identificationDiModule;
    }

    @NonNull
    ActorUpdater provideActorUpdater() {
        return this.actorUpdaterProvider.get();
    }

    @NonNull
    HandlerWrapper provideBusinessThreadHandler() {
        // EventClient posts its listener notifications through this handler after each save.
        return this.threadsDiModule.provideBusinessThreadHandler();
    }

    @NonNull
    HandlerWrapper provideClientThreadHandler() {
        // EventClient runs both the identity readiness check and the event save through this
        // handler.
        return this.threadsDiModule.provideClientThreadHandler();
    }

    @NonNull
    DeviceUpdater provideDeviceUpdater() {
        return this.deviceUpdaterProvider.get();
    }

    @NonNull
    public EventClient provideEventClient() {
        // The only public provide method, through which other code obtains the fully wired client.
        return this.eventClientProvider.get();
    }

    @NonNull
    EventDao provideEventDao() {
        // Store into which EventClient writes each event that passes the batch size check.
        return this.repositoryDiModule.provideEventDao();
    }

    @NonNull
    EventFactory provideEventFactory() {
        return this.eventFactoryProvider.get();
    }

    @NonNull
    EventIdUpdater provideEventIdUpdater() {
        return this.eventIdUpdaterProvider.get();
    }

    @NonNull
    EventUpdater provideEventUpdater() {
        return this.eventUpdaterProvider.get();
    }

    @NonNull
    IdentificationManager provideIdentificationManager() {
        return this.identificationDiModule.provideIdentificationManager();
    }

    @NonNull
    IdentityDao provideIdentityDao() {
        return this.repositoryDiModule.provideIdentityDao();
    }

    @NonNull
    IdentityHolder provideIdentityHolder() {
        // EventClient reads the current identity id and each identity's readiness and tracking
        // permission through this holder.
        return this.identityHolderDiModule.provideIdentityHolder();
    }

    @NonNull
    PulseEnvironment providePulseEnvironment() {
        return this.pulseEnvironmentDiModule.providePulseEnvironment();
    }
}
