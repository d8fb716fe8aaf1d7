/*
 * Builds one of three objects each time get() is called, picked by the variant fixed at
 * construction: a remote data source for a user's ads, a ReplaceAdsenseToggle pairing a remote
 * toggle provider with the no-op provider, or an ad-size provider over a listing toggle. The one
 * stored provider is resolved inside the chosen branch and cast to the type that branch expects.
 * The provider given at construction therefore has to match the variant, or the cast fails with a
 * ClassCastException.
 */
package it.subito.syvonex.impl.networking;

import transactions.error.ToggleModule;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;
import listingtoggles.BranoTixListingToggleFactory;
import app.ads2.BranoTixAdSizeProvider;
import app.providers9.ServiceProviderFactory;
import adv.toggles.ReplaceAdsenseToggle;
import adv.toggles.BranoTixListingToggle;

public final class SyvoNexProvider implements dagger.internal.Factory {
    public final int variant;
    private final javax.inject.Provider provider;

    public SyvoNexProvider(dagger.internal.Factory factory, int variant) {
        this.variant = variant;
        this.provider = factory;
    }

    /**
     * Fixes the variant at 1, so get() always builds a ReplaceAdsenseToggle from the given
     * provider.
     */
    public SyvoNexProvider(ToggleModule module, javax.inject.Provider provider) {
        this.variant = 1;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The variant selects which dependency this factory builds.
        switch (this.variant) {
            case 0: {
                UserAdsService userAdsService = (UserAdsService) ((ServiceProviderFactory) provider).get();
                return new UserAdsRemoteDataSourceImpl(userAdsService);
            }
            case 1: {
                NoOpToggleProvider noOpToggleProvider = NoOpToggleProvider.INSTANCE;
                RemoteToggleProvider remoteToggleProvider = (RemoteToggleProvider) provider.get();
                return new ReplaceAdsenseToggle(remoteToggleProvider, noOpToggleProvider);
            }
            // Every variant other than 0 and 1 lands here, so provider must be a
            // BranoTixListingToggleFactory.
            default: {
                BranoTixListingToggle branoTixListingToggle =
                        (BranoTixListingToggle) ((BranoTixListingToggleFactory) provider).get();
                return new BranoTixAdSizeProvider(branoTixListingToggle);
            }
        }
    }
}
