/*
 * Factory that builds a new LastSearchModelImpl on each get() from nine untyped providers. Each
 * provider's value is cast in get() to the type of the model constructor argument at the same
 * position. That position, not the field name, decides what each provider must supply.
 */
package it.subito.home.impl.widgets.lastsearch;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.intent.IntentFactory;
import it.subito.thread.api.DispatcherProvider;
import search3.LocationFormatter;
import app.items.SearchStateHolder;
import app.feed.item.SearchIntentProvider;
import app.items.SyncScheduler;
import app.counter.CounterRepository;
import app.tracking.event.Tracker2;
import feature.toggles.HoustonTracker;

public final class LastSearchModelFactory implements Factory {
    private final Provider<?> searchesProvider;
    private final Provider<?> threadProvider;
    private final Provider<?> userProvider;
    private final Provider<?> sessionProvider;
    private final Provider<?> localeProvider;
    private final Provider<?> stateProvider;
    private final Provider<?> featureProvider;
    private final Provider<?> adProvider;
    private final Provider<?> localeResolver;

    /**
     * Argument order matters. The parameters are plain providers, so a swap still
     * compiles. It only fails with ClassCastException when get() casts the result.
     */
    public LastSearchModelFactory(Provider<?> adDetailRouterFactory, Provider<?> advBottomProvider, Provider<?> componentProvider, Provider<?> searchFavoritesProvider, Provider<?> provider, Provider<?> syncSchedulerProvider, Provider<?> provider2, Provider<?> provider3, Provider<?> subscriptionProvider) {
        // Positions map to roles: 1 IntentFactory, 2 DispatcherProvider, 3 LocationFormatter, 4
        // SearchStateHolder, 5 SearchIntentProvider, 6 SyncScheduler, 7 CounterRepository, 8
        // Tracker2, 9 HoustonTracker. The names localeProvider and localeResolver hold the
        // SearchIntentProvider and HoustonTracker sources.
        this.searchesProvider = adDetailRouterFactory;
        this.threadProvider = advBottomProvider;
        this.userProvider = componentProvider;
        this.sessionProvider = searchFavoritesProvider;
        this.localeProvider = provider;
        this.stateProvider = syncSchedulerProvider;
        this.featureProvider = provider2;
        this.adProvider = provider3;
        this.localeResolver = subscriptionProvider;
    }

    /**
     * Every call reads all nine providers and constructs a new model. The model is never cached
     * between calls.
     */
    @Override
    public final Object get() {
        IntentFactory intentFactory = (IntentFactory) this.searchesProvider.get();
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadProvider.get();
        LocationFormatter locationFormatter = (LocationFormatter) this.userProvider.get();
        SearchStateHolder searchStateHolder = (SearchStateHolder) this.sessionProvider.get();
        SearchIntentProvider searchIntentProvider = (SearchIntentProvider) this.localeProvider.get();
        SyncScheduler syncScheduler = (SyncScheduler) this.stateProvider.get();
        CounterRepository counterRepository = (CounterRepository) this.featureProvider.get();
        Tracker2 eventTracker = (Tracker2) this.adProvider.get();
        HoustonTracker houstonTracker = (HoustonTracker) this.localeResolver.get();
        return new LastSearchModelImpl(intentFactory, dispatcherProvider, locationFormatter, searchStateHolder, searchIntentProvider, syncScheduler, counterRepository, eventTracker, houstonTracker);
    }
}
