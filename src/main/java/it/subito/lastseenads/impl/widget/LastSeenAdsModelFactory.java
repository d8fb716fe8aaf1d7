/*
 * Builds a LastSeenAdsModelImpl from six injected providers and resolves them only when get()
 * runs. The field names do not match what each provider yields; the casts in get() decide that.
 * For example, cacheProvider supplies the LastSeenAdsDao and dispatcherProvider supplies the
 * HoustonTracker. Each get() call asks every provider again and returns a new model.
 */
package it.subito.lastseenads.impl.widget;

import addetail.AdDetailRouterFactory;

import app.home.advbottom.AdvBottomProvider;
import app.intent.IntentFactory;
import app.lastseen.LastSeenAdsDao;
import app.lastseen.LastSeenEvents;
import app.providers2.SubscriptionProvider;

import feature.toggles.HoustonTracker;

import it.subito.home.impl.HomeProviderFactory;
import it.subito.thread.api.DispatcherProvider;

import session.credentials.SessionState;

public final class LastSeenAdsModelFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider cacheProvider;
    /**
     * Supplies the IntentFactory argument.
     */
    private final AdDetailRouterFactory settingsProvider;
    private final dagger.internal.Provider userProvider;
    private final SubscriptionProvider dispatcherProvider;
    private final AdvBottomProvider threadProvider;
    /**
     * Supplies the LastSeenEvents argument; threadProvider gives the DispatcherProvider and
     * userProvider gives the SessionState.
     */
    private final HomeProviderFactory repositoryProvider;

    public LastSeenAdsModelFactory(dagger.internal.Provider cacheProvider, AdDetailRouterFactory settingsProvider, HomeProviderFactory repositoryProvider, AdvBottomProvider threadProvider, dagger.internal.Provider userProvider, SubscriptionProvider dispatcherProvider) {
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.threadProvider = threadProvider;
        this.userProvider = userProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        // Providers are read in constructor-argument order, and each result is cast to the
        // matching parameter type. A provider bound to the wrong type therefore fails here with
        // ClassCastException, not at injection.
        Object objGet = this.cacheProvider.get();
        Object objGet2 = this.settingsProvider.get();
        Object objGet3 = this.repositoryProvider.get();
        Object objGet4 = this.threadProvider.get();
        Object objGet5 = this.userProvider.get();
        Object objGet6 = this.dispatcherProvider.get();
        return new LastSeenAdsModelImpl((LastSeenAdsDao) objGet, (IntentFactory) objGet2, (LastSeenEvents) objGet3, (DispatcherProvider) objGet4, (SessionState) objGet5, (HoustonTracker) objGet6);
    }
}
