/*
 * One Provider2 class builds one of four unrelated objects, chosen by the kind set at
 * construction. get() casts the two held dependencies to the types that branch needs. The first
 * constructor fixes kind at 2. The second takes kind from the caller, and any value other than 0,
 * 1 or 2 falls to the default branch. Because the casts depend on kind, a provider of the wrong
 * type for the chosen kind fails only when get() runs, with ClassCastException.
 */
package it.subito.adv.impl.interstitial;

import app.home.advbottom.AdvBottomProvider;

import adv.toggles.AdvAdDetailRMToggle;

import android.content.SharedPreferences;

import app.factories.MinDatasourceArgProvider;

import app.provider2.BranoTixAddetailExperiment;

import app.flow.HandlerResolver;

import app.address.Provider2;

import app.address.Provider3;

import app.integration.IntegrationState;

import it.subito.badge.impl.SavedSearchesBadgeRefresher;

import it.subito.thread.api.DispatcherProvider;

import it.subito.transactions.impl.actions.sellerconfirmreturn.typ.SellerConfirmReturnTYPModelImpl;

import app.providers2.ConstantProviderC;

import transactions.toggles.MultiTypeProvider;

import app.toggles.savedsearches.SavedSearchesToggle;

import app.toggles.savedsearches.SavedSearchesToggleFactory;

import app.util2.Supplier;

import feature.toggles.NoOpToggleProvider;

import feature.toggles.RemoteToggleProvider;

import app.di4.TownSearchFactory;

import app.tracking.event.Tracker2;

public final class InterstitialFactory implements Provider2 {
    /**
     * 0 builds the listing interstitial cache, 1 the saved-searches badge refresher, 2 the
     * ad-detail toggle, and any other value the seller return model.
     */
    public final int kind;
    private final Supplier provider;
    private final Provider2 fallbackProvider;

    /**
     * The ConstantProviderC is not stored and has no effect on the result.
     */
    public InterstitialFactory(ConstantProviderC constantProviderC, Supplier supplier, TownSearchFactory townSearchFactory) {
        this.kind = 2;
        this.provider = supplier;
        this.fallbackProvider = townSearchFactory;
    }

    /**
     * The arguments cross over: provider2 fills fallbackProvider and provider3 fills provider, the
     * reverse of their parameter order.
     */
    public InterstitialFactory(int i, Provider2 provider2, Provider3 provider3) {
        this.kind = i;
        this.provider = provider3;
        this.fallbackProvider = provider2;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ListingInterstitialAdvCacheImpl((DispatcherProvider) ((AdvBottomProvider) this.provider).get(), (HandlerResolver) ((InterstitialProvider) this.fallbackProvider).get());
            case 1:
                return new SavedSearchesBadgeRefresher((SavedSearchesToggle) ((SavedSearchesToggleFactory) this.provider).get(), (SharedPreferences) ((MultiTypeProvider) this.fallbackProvider).get());
            case 2:
                // Only the remote toggle source and the experiment come from the held providers;
                // the no-op provider is the fixed singleton.
                return new AdvAdDetailRMToggle(NoOpToggleProvider.INSTANCE, (RemoteToggleProvider) this.provider.get(), (BranoTixAddetailExperiment) ((TownSearchFactory) this.fallbackProvider).get());
            default:
                // In this branch the Tracker is resolved before the IntegrationState, so provider
                // is called ahead of fallbackProvider.
                Tracker2 tracker = (Tracker2) ((Provider3) this.provider).get();
                return new SellerConfirmReturnTYPModelImpl((IntegrationState) ((MinDatasourceArgProvider) this.fallbackProvider).get(), tracker);
        }
    }
}
