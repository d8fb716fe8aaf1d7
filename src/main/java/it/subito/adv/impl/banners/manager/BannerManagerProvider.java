/*
 * Builds a new BannerPool on every get() call by resolving six of the held providers, casting each
 * result to the type BannerPool's constructor expects in that position. The CurrentTimeProvider is
 * passed through as the provider object itself, not resolved. The constructor only stores
 * references, so no provider is called until get() runs.
 */
package it.subito.adv.impl.banners.manager;

import mivevio.MiveVioDataSource;

import app.home.advbottom.AdvBottomProvider;

import advv4.Advv4PageProvider;

import app.ads2.BannerFactory;

import app.ads2.BannerProvider;

import app.address.Provider2;

import it.subito.adv.impl.lira.LiraProvider;

import it.subito.adv.impl.lira.LiraRequestFactory;

import it.subito.thread.api.DispatcherProvider;

import banner.ItemProvider;

import services.ServiceFactory;

import app.injection.CurrentTimeProvider;

import vendor.AdVendorProvider;

import ads.vendor.AdVendorSelector;

public final class BannerManagerProvider implements Provider2 {

    private final Advv4PageProvider pageProvider;
    private final BannerProvider adProvider;
    private final AdVendorProvider settingsProvider;
    private final ServiceFactory adsConfigProvider;
    private final LiraProvider liraProvider;
    private final AdvBottomProvider threadProvider;
    /**
     * Unlike the other six fields, this one is handed to BannerPool as is, so BannerPool decides
     * when to read the time from it.
     */
    private final CurrentTimeProvider config;

    public BannerManagerProvider(Advv4PageProvider advv4PageProviderProvider, BannerProvider bannerProvider, AdVendorProvider adVendorProvider, ServiceFactory providerFactoryProvider, LiraProvider liraProvider, AdvBottomProvider advBottomProviderProvider, CurrentTimeProvider currentTimeProviderProvider) {
        pageProvider = advv4PageProviderProvider;
        adProvider = bannerProvider;
        settingsProvider = adVendorProvider;
        adsConfigProvider = providerFactoryProvider;
        this.liraProvider = liraProvider;
        threadProvider = advBottomProviderProvider;
        config = currentTimeProviderProvider;
    }

    @Override
    public final Object get() {
        // Each call resolves the providers again, so whether two pools share dependencies depends
        // on those providers. A provider that returns the wrong type throws ClassCastException
        // here, not at construction.
        return new BannerPool((MiveVioDataSource) pageProvider.get(), (BannerFactory) adProvider.get(), (AdVendorSelector) settingsProvider.get(), (ItemProvider) adsConfigProvider.get(), (LiraRequestFactory) liraProvider.get(), (DispatcherProvider) threadProvider.get(), config);
    }
}
