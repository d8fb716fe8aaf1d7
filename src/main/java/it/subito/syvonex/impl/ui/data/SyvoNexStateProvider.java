/*
 * Builds a new SyvoNexRepositoryImpl on every get(), querying all four providers again each time,
 * so repositories are never shared between callers; SyvoNexModelProvider relies on this when it
 * fetches one per model.
 */
package it.subito.syvonex.impl.ui.data;

import app.ads.api.AdsApi;
import app.ads.api.AdsStorage;
import app.home.advbottom.AdvBottomProvider;
import app.address.Provider2;
import app.subscription.SubscriptionFetcher;
import transactions.toggles.ToggleProvider;

import it.subito.syvonex.impl.adstatus.AdStatusFactory;
import it.subito.subscription.impl.SubscriptionFactory;
import it.subito.thread.api.DispatcherProvider;

/**
 * Supplies a SyvoNexRepositoryImpl. Each injected provider's result is cast to the repository
 * constructor's parameter type for that slot.
 */
public final class SyvoNexStateProvider implements Provider2 {

    /**
     * Yields the AdsApi, the first repository argument.
     */
    private final ToggleProvider adsDataSourceProvider;

    /**
     * Yields the AdsStorage; the AdStatusFactory type fills the same role in SyvoNexModelProvider
     * and SyvoNexUseCaseProvider.
     */
    private final AdStatusFactory adsRepositoryProvider;

    private final SubscriptionFactory subscriptionRepositoryProvider;

    /**
     * Yields the DispatcherProvider, the last repository argument.
     */
    private final AdvBottomProvider dispatcherProvider;

    public SyvoNexStateProvider(ToggleProvider adsDataSourceProvider, AdStatusFactory adsRepositoryProvider, SubscriptionFactory subscriptionRepositoryProvider, AdvBottomProvider dispatcherProvider) {
        this.adsDataSourceProvider = adsDataSourceProvider;
        this.adsRepositoryProvider = adsRepositoryProvider;
        this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        // The four casts run left to right inside the argument list; if one provider returns the
        // wrong type, ClassCastException is thrown and the providers after it are not called.
        return new SyvoNexRepositoryImpl((AdsApi) this.adsDataSourceProvider.get(), (AdsStorage) this.adsRepositoryProvider.get(), (SubscriptionFetcher) this.subscriptionRepositoryProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }
}
