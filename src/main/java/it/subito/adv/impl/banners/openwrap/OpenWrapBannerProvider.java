/*
 * Creates a new OpenWrapProviderImpl on each get(), resolving both suppliers at that moment rather
 * than at construction.
 */
package it.subito.adv.impl.banners.openwrap;

import app.ads2.BannerRepository;

import app.adsdk.ApiConfig;

import app.address.Provider2;

import app.util2.Supplier;

public final class OpenWrapBannerProvider implements Provider2 {

    /**
     * Holds the BannerRepository supplier, whose result goes first to OpenWrapProviderImpl; the
     * ApiConfig result goes second.
     */
    private final Supplier<BannerRepository> remoteConfigProvider;
    private final Supplier<ApiConfig> trackerProvider;
    
    public OpenWrapBannerProvider(Supplier<BannerRepository> adProvider, Supplier<ApiConfig> configProvider) {
        remoteConfigProvider = adProvider;
        trackerProvider = configProvider;
    }

    @Override
    public final Object get() {
        return new OpenWrapProviderImpl(remoteConfigProvider.get(), trackerProvider.get());
    }
}
