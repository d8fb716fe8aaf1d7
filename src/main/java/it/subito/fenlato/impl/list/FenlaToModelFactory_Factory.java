/*
 * Wires five injected providers into a FenlaToModelImpl. get pulls one value from each provider,
 * casts it to the type the model constructor expects, and passes the values in constructor order.
 */
package it.subito.fenlato.impl.list;

import app.address.Provider2;
import app.address.Provider3;
import app.providers7.AppServiceProvider;
import resources.ResourcesProvider;
import app.tracking.event.Tracker2;
import badge.BooleanFlowSource;
import session.credentials.SessionState;

/**
 * Builds a new FenlaToModelImpl on every get call. Nothing is cached.
 */
public final class FenlaToModelFactory_Factory implements Provider2 {
    /**
     * Supplies the SessionState passed as the model's first argument.
     */
    private final Provider3 mapperProvider;
    /**
     * Its result is cast to FenlaToRepository, so the ServiceProvider given here must be built
     * with a kind whose get returns one.
     */
    private final ServiceProvider repositoryProvider;
    /**
     * Supplies the BooleanFlowSource argument; configProvider supplies the ResourcesProvider and
     * analyticsProvider the Tracker2.
     */
    private final Provider3 settingsProvider;
    private final AppServiceProvider configProvider;
    private final Provider3 analyticsProvider;

    public FenlaToModelFactory_Factory(Provider3 provider, ServiceProvider serviceProvider, Provider3 provider2, AppServiceProvider appServiceProvider, Provider3 provider3) {
        this.mapperProvider = provider;
        this.repositoryProvider = serviceProvider;
        this.settingsProvider = provider2;
        this.configProvider = appServiceProvider;
        this.analyticsProvider = provider3;
    }

    @Override
    public final Object get() {
        // A provider that returns the wrong type fails here with ClassCastException, not when the
        // factory is constructed.
        return new FenlaToModelImpl((SessionState) this.mapperProvider.get(), (FenlaToRepository) this.repositoryProvider.get(), (BooleanFlowSource) this.settingsProvider.get(), (ResourcesProvider) this.configProvider.get(), (Tracker2) this.analyticsProvider.get());
    }
}
