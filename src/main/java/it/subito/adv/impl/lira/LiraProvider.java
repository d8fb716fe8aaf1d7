/*
 * Builds a new AdvProviderFactory on every get() from fifteen held providers, resolving each one
 * at call time. The results of the untyped providers are cast to the type the factory constructor
 * takes in each position. The two typed suppliers, for OpenWrapBannerFactory and BannerRepository,
 * need no cast. The constructor only stores references, so creating this provider calls none of
 * them. The OpenWrapInterstitialProvider is used for its AdvOnMainThreadToggle result, which that
 * class returns only for kinds other than 0 and 1.
 */
package it.subito.adv.impl.lira;

import app.home.advbottom.AdvBottomProvider;

import adv.toggles.AdvOnMainThreadToggle;

import app.ads2.BannerRepository;

import adv.tracking.Callback2;

import callbacks.Callback2Provider;

import it.subito.common.ui.widget.ComponentProvider;

import app.campaigns.CompositeProvider;

import app.consent.ConsentRepository;

import consentmodule.ConsentRepositoryProvider;

import app.providers.features.AdsProvider;

import app.address.Provider2;

import it.subito.adv.impl.banners.admanager.AdManagerFactory;

import it.subito.adv.impl.banners.admanager.AdManagerProvider;

import it.subito.adv.impl.banners.adsense.AdSenseProvider;

import it.subito.adv.impl.banners.adsense.AdSenseRequestFactory;

import it.subito.adv.impl.banners.adsense.SearchAdViewFactory;

import it.subito.adv.impl.banners.customnative.CustomNativeRenderer;

import it.subito.adv.impl.banners.customnative.BranoTixProvider;

import it.subito.adv.impl.banners.openwrap.OpenWrapBannerFactory;

import it.subito.adv.impl.interstitial.openwrap.OpenWrapInterstitialProvider;

import it.subito.selvora.impl.MiscProviderFactory;

import it.subito.thread.api.DispatcherProvider;

import navigation.links.AppChecker;

import app.adv2.DProvider;

import app.adv2.NativeAdViewFactory2;

import app.login.navigation.UrlRouter;

import app.util2.Supplier;

import ad.targeting.AdManagerTargetingEnhancer;

import ad.targeting.ProviderFactory;

public final class LiraProvider implements Provider2 {

    private final AdvBottomProvider threadProvider;
    /**
     * The constructor assigns a raw Supplier here unchecked, so a supplier of the wrong type shows
     * up only as a ClassCastException when get() passes its result on. The same applies to
     * adPolicyProvider.
     */
    private final Supplier<OpenWrapBannerFactory> openWrapProvider;
    private final AdsProvider configProvider;
    private final AdManagerProvider adManagerProvider;
    private final AdSenseProvider adSenseProvider;
    private final Callback2Provider adSlotProvider;
    /**
     * Resolved to the Boolean passed in seventh position.
     */
    private final MiscProviderFactory filterProvider;
    private final ProviderFactory analyticsProvider;
    private final BranoTixProvider customNativeProvider;
    private final DProvider cacheProvider;
    private final ComponentProvider localeProvider;
    private final CompositeProvider userProvider;
    private final ConsentRepositoryProvider sessionProvider;
    /**
     * Must be built with a kind other than 0 or 1, because only that branch yields the
     * AdvOnMainThreadToggle that get() casts to.
     */
    private final OpenWrapInterstitialProvider interstitialProvider;
    private final Supplier<BannerRepository> adPolicyProvider;

    /**
     * Parameter names differ from the fields they fill. The assignments map each one by position,
     * for example callback2Provider to adSlotProvider, so keep both lists aligned when reordering.
     */
    public LiraProvider(AdvBottomProvider dispatcherProvider,Supplier openWrapFactoryProvider,AdsProvider adv4BannerFactoryProvider,AdManagerProvider adManagerFactoryProvider,AdSenseProvider adSenseRequestFactoryProvider,Callback2Provider callback2Provider,MiscProviderFactory adsBottomProvider,ProviderFactory targetingEnhancerProvider,BranoTixProvider customNativeRendererProvider,DProvider nativeAdViewFactoryProvider,ComponentProvider uriProvider,CompositeProvider appCheckerProvider,ConsentRepositoryProvider consentPropertiesProvider,OpenWrapInterstitialProvider backToTopToggleProvider,Supplier bannerPoliciesProvider) {
        threadProvider = dispatcherProvider;
        openWrapProvider = openWrapFactoryProvider;
        configProvider = adv4BannerFactoryProvider;
        adManagerProvider = adManagerFactoryProvider;
        adSenseProvider = adSenseRequestFactoryProvider;
        adSlotProvider = callback2Provider;
        filterProvider = adsBottomProvider;
        analyticsProvider = targetingEnhancerProvider;
        customNativeProvider = customNativeRendererProvider;
        cacheProvider = nativeAdViewFactoryProvider;
        localeProvider = uriProvider;
        userProvider = appCheckerProvider;
        sessionProvider = consentPropertiesProvider;
        interstitialProvider = backToTopToggleProvider;
        adPolicyProvider = bannerPoliciesProvider;
    }

    @Override
    public final Object get() {
        // Each provider is called once, in left-to-right argument order. If any provider returns
        // the wrong type, a ClassCastException is thrown here and no factory is produced. The
        // BannerRepository supplier is resolved last.
        return new AdvProviderFactory((DispatcherProvider) threadProvider.get(), openWrapProvider.get(), (SearchAdViewFactory) configProvider.get(), (AdManagerFactory) adManagerProvider.get(), (AdSenseRequestFactory) adSenseProvider.get(), (Callback2) adSlotProvider.get(), (Boolean) filterProvider.get(), (AdManagerTargetingEnhancer) analyticsProvider.get(), (CustomNativeRenderer) customNativeProvider.get(), (NativeAdViewFactory2) cacheProvider.get(), (UrlRouter) localeProvider.get(), (AppChecker) userProvider.get(), (ConsentRepository) sessionProvider.get(), (AdvOnMainThreadToggle) interstitialProvider.get(), adPolicyProvider.get());
    }
}
