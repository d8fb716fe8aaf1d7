package it.subito.home.impl.widgets.lastsearch;

import dagger.internal.Factory;
import dagger.internal.Provider;
import addetail.AdDetailRouterFactory;
import app.home.advbottom.AdvBottomProvider;
import it.subito.common.ui.widget.ComponentProvider;
import di.providers2.SearchFavoritesProvider;
import providers.SyncSchedulerProvider;
import app.providers2.SubscriptionProvider;
import app.intent.IntentFactory;
import it.subito.thread.api.DispatcherProvider;
import search3.LocationFormatter;
import app.items.SearchStateHolder;
import app.feed.item.SearchIntentProvider;
import app.items.SyncScheduler;
import app.counter.CounterRepository;
import tracking.EventTracker;
import feature.toggles.HoustonTracker;

/**
 * Each get() builds a new LastSearchModelImpl from nine dependencies, and nothing is cached
 * between calls.
 */
public final class LastSearchModelFactory implements Factory {
    private final AdDetailRouterFactory searchesProvider;
    private final AdvBottomProvider threadProvider;
    private final ComponentProvider userProvider;
    private final SearchFavoritesProvider sessionProvider;
    private final Provider localeProvider;
    private final SyncSchedulerProvider stateProvider;
    private final Provider featureProvider;
    private final Provider adProvider;
    private final SubscriptionProvider localeResolver;

    /**
     * Argument order matters. Three of the parameters are plain Provider, so a swap still
     * compiles. It only fails with ClassCastException when get() casts the result.
     */
    public LastSearchModelFactory(AdDetailRouterFactory adDetailRouterFactory, AdvBottomProvider advBottomProvider, ComponentProvider componentProvider, SearchFavoritesProvider searchFavoritesProvider, Provider provider, SyncSchedulerProvider syncSchedulerProvider, Provider provider2, Provider provider3, SubscriptionProvider subscriptionProvider) {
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

    @Override
    public final Object get() {
        // The cast on each line sets what a field yields, not the field name. Keep these in the
        // order of the LastSearchModelImpl constructor.
        IntentFactory intentFactory = (IntentFactory) this.searchesProvider.get();
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadProvider.get();
        LocationFormatter locationFormatter = (LocationFormatter) this.userProvider.get();
        SearchStateHolder searchStateHolder = (SearchStateHolder) this.sessionProvider.get();
        SearchIntentProvider searchIntentProvider = (SearchIntentProvider) this.localeProvider.get();
        SyncScheduler syncScheduler = (SyncScheduler) this.stateProvider.get();
        CounterRepository counterRepository = (CounterRepository) this.featureProvider.get();
        EventTracker eventTracker = (EventTracker) this.adProvider.get();
        HoustonTracker houstonTracker = (HoustonTracker) this.localeResolver.get();
        return new LastSearchModelImpl(intentFactory, dispatcherProvider, locationFormatter, searchStateHolder, searchIntentProvider, syncScheduler, counterRepository, eventTracker, houstonTracker);
    }
}
