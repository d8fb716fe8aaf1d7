/*
 * Selects what to build by kind. Kind 0 builds a DefaultOpenWrapBidderFactory from an ApiConfig,
 * kind 1 a SavedSearchDeletionHandlerImpl from a SavedSearchesService, and any other kind an
 * AdvOnMainThreadToggle from a remote toggle provider. A single supplier is cast differently per
 * kind, so it must produce the type that kind expects, or get() throws ClassCastException.
 */
package it.subito.adv.impl.interstitial.openwrap;

import adv.toggles.AdvOnMainThreadToggle;

import app.adsdk.ApiConfig;

import app.address.Provider2;

import it.subito.savedsearches.impl.SavedSearchDeletionHandlerImpl;

import app.providers2.ConstantProviderC;

import badge.counter.SavedSearchesService;

import app.util2.Supplier;

import feature.toggles.NoOpToggleProvider;

import feature.toggles.RemoteToggleProvider;

public final class OpenWrapInterstitialProvider implements Provider2 {
    public final int kind;
    private final Supplier provider;

    /**
     * The ConstantProviderC is ignored, and kind 2 lands in the default branch, which builds the
     * toggle.
     */
    public OpenWrapInterstitialProvider(ConstantProviderC constantProviderC, Supplier supplier) {
        this.kind = 2;
        this.provider = supplier;
    }

    /**
     * Here the supplier comes before kind, the reverse of the two-argument constructor above.
     */
    public OpenWrapInterstitialProvider(Supplier supplier, int kind) {
        this.kind = kind;
        this.provider = supplier;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new DefaultOpenWrapBidderFactory((ApiConfig) this.provider.get());
            case 1:
                return new SavedSearchDeletionHandlerImpl((SavedSearchesService) this.provider.get());
            default:
                // The no-op provider is fixed; only the remote source comes from the supplier.
                return new AdvOnMainThreadToggle(NoOpToggleProvider.INSTANCE, (RemoteToggleProvider) this.provider.get());
        }
    }
}
