/*
 * Factory that builds a new LastSavedSearchModelImpl on each get() call from seven untyped
 * providers. Each provider's value is cast to the type of the constructor argument in the same
 * position. The field names do not describe what they hold; only constructor order decides what
 * each provider must supply. Providers in the wrong order still compile but throw
 * ClassCastException when get() casts them.
 */
package it.subito.home.impl.widgets.lastsavedsearch;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.intent.IntentFactory;
import it.subito.thread.api.DispatcherProvider;
import search3.LocationFormatter;
import app.feed.item.SearchIntentProvider;
import badge.counter.SavedSearchesRepository;
import app.items.SyncScheduler;
import app.counter.CounterRepository;

public final class LastSavedSearchModelFactory implements Factory {
    private final Provider<?> searchesProvider;
    private final Provider<?> threadProvider;
    private final Provider<?> userProvider;
    private final Provider<?> featureProvider;
    private final Provider<?> adProvider;
    private final Provider<?> stateProvider;
    private final Provider<?> localeProvider;

    /**
     * Positions map to roles: 1 IntentFactory, 2 DispatcherProvider, 3 LocationFormatter, 4
     * SearchIntentProvider, 5 SavedSearchesRepository, 6 SyncScheduler, 7 CounterRepository.
     */
    public LastSavedSearchModelFactory(Provider<?> adDetailRouterFactory, Provider<?> advBottomProvider, Provider<?> componentProvider, Provider<?> provider, Provider<?> provider2, Provider<?> syncSchedulerProvider, Provider<?> provider3) {
        this.searchesProvider = adDetailRouterFactory;
        this.threadProvider = advBottomProvider;
        this.userProvider = componentProvider;
        this.featureProvider = provider;
        this.adProvider = provider2;
        this.stateProvider = syncSchedulerProvider;
        this.localeProvider = provider3;
    }

    @Override
    public final Object get() {
        IntentFactory intentFactory = (IntentFactory) this.searchesProvider.get();
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadProvider.get();
        LocationFormatter locationFormatter = (LocationFormatter) this.userProvider.get();
        SearchIntentProvider searchIntentProvider = (SearchIntentProvider) this.featureProvider.get();
        SavedSearchesRepository savedSearchesRepository = (SavedSearchesRepository) this.adProvider.get();
        SyncScheduler syncScheduler = (SyncScheduler) this.stateProvider.get();
        CounterRepository counterRepository = (CounterRepository) this.localeProvider.get();
        return new LastSavedSearchModelImpl(intentFactory, dispatcherProvider, locationFormatter, searchIntentProvider, savedSearchesRepository, syncScheduler, counterRepository);
    }
}
