/*
 * Dagger factory that serves three bindings, chosen by a kind that each constructor fixes. Kind 0
 * builds BranoTixRepositoryImpl from a CampaignsApi. Kind 1 builds HomeBranoTixExperiment and kind
 * 2 builds CustomTabsNativeHandlingToggle; both kinds pair the injected remote toggle provider
 * with NoOpToggleProvider.INSTANCE.
 */
package it.subito.campaigns.impl.provider;

import campaigns.network.CampaignsApi;

import app.providers2.ConstantProviderA;
import app.providers2.ConstantProviderC;

import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;

import app.provider2.HomeBranoTixExperiment;
import ad.toggles.CustomTabsNativeHandlingToggle;

public final class CampaignsProvider2 implements dagger.internal.Factory {
    public final int kind;
    private final javax.inject.Provider provider;

    public CampaignsProvider2(javax.inject.Provider repository) {
        this.kind = 0;
        this.provider = repository;
    }

    /**
     * The ConstantProviderA argument only selects this overload and is not stored. The remote
     * toggle provider must yield a BooleanRemoteToggleProvider.
     */
    public CampaignsProvider2(ConstantProviderA provider, javax.inject.Provider remoteToggleProvider) {
        this.kind = 2;
        this.provider = remoteToggleProvider;
    }

    /**
     * The ConstantProviderC argument only selects this overload. Here the provider must yield a
     * RemoteToggleProvider.
     */
    public CampaignsProvider2(ConstantProviderC provider, javax.inject.Provider remoteToggleProvider) {
        this.kind = 1;
        this.provider = remoteToggleProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                CampaignsApi api = (CampaignsApi) this.provider.get();

                return new BranoTixRepositoryImpl(api);
            case 1:
                // The no-op provider is the first constructor argument here but the second in the
                // default branch, so the two toggles take their providers in opposite order.
                NoOpToggleProvider sessionService = NoOpToggleProvider.INSTANCE;
                RemoteToggleProvider remoteToggleProvider = (RemoteToggleProvider) this.provider.get();

                return new HomeBranoTixExperiment(sessionService, remoteToggleProvider);
            // Reached for kind 2, the only other value any constructor sets.
            default:
                BooleanRemoteToggleProvider remoteToggleProvider2 = (BooleanRemoteToggleProvider) this.provider.get();

                NoOpToggleProvider noOpToggleProvider = NoOpToggleProvider.INSTANCE;
                return new CustomTabsNativeHandlingToggle(remoteToggleProvider2, noOpToggleProvider);
        }
    }
}
