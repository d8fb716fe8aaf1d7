/*
 * Assembles an AdViewCreatorImpl from eighteen injected suppliers. The constructor only stores
 * them, and get() reads each one once, in field order, casts the value to the type the matching
 * AdViewCreatorImpl parameter takes, and passes them all positionally. Every call to get()
 * constructs a new AdViewCreatorImpl. Field names do not tell what a supplier yields: the cast in
 * get() fixes the type each supplier must return, and a mismatch fails there with
 * ClassCastException.
 */
package app.ads2;

import ad.targeting.AdManagerTargetingEnhancer;
import ad.targeting.ProviderFactory;
import ads4.TextFormatter;
import adv.tracking.Callback2;
import adv.tracking.ServiceProvider;
import app.adv2.DProvider;
import app.adv2.NativeAdViewFactory2;
import app.address.Provider2;
import app.bidding2.CriteoBiddingProvider;
import app.bindings.ViewModelFactory;
import app.campaigns.CompositeProvider;
import app.consent.ConsentRepository;
import it.subito.common.ui.widget.ComponentProvider;
import app.home.advbottom.AdvBottomProvider;
import app.login.navigation.UrlRouter;
import it.subito.adv.impl.interstitial.InterstitialFactory;
import app.placement.InterstitialUrlResolver;
import app.providers.features.AdsProvider;
import app.util2.Supplier;
import adv.toggles.AdvOnMainThreadToggle;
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

public final class BannerProvider implements Provider2 {
    /**
     * Must yield a DispatcherProvider, the first AdViewCreatorImpl argument.
     */
    private final AdvBottomProvider threadProvider;
    /**
     * Typed supplier, so get() needs no explicit cast, but it is assigned from a raw Supplier, so
     * a wrong element type still surfaces only as a ClassCastException when get() reads it.
     */
    private final Supplier<OpenWrapBannerFactory> openWrapProvider;
    private final AdsProvider adSenseProvider;
    private final AdManagerProvider adManagerProvider;
    private final AdSenseProvider adSenseBannerProvider;
    private final BranoTixProvider customNativeProvider;
    /**
     * Must yield a TextFormatter.
     */
    private final ViewModelFactory trackingProvider;
    private final InterstitialFactory adRequestProvider;
    /**
     * Must yield a Callback2, passed on as the tracking callback.
     */
    private final ServiceProvider adSlotProvider;
    /**
     * Must yield a Boolean, which get() unboxes.
     */
    private final MiscProviderFactory selvoRaProvider;
    private final ProviderFactory adInfoProvider;
    private final BranoTixProvider customNativeBannerProvider;
    private final DProvider adsConfigProvider;
    private final ComponentProvider adsSettingsProvider;
    private final CompositeProvider adPlacementProvider;
    /**
     * Fully qualified because its simple name clashes with the imported
     * adv.tracking.ServiceProvider; must yield a ConsentRepository.
     */
    private final app.di.providers.ServiceProvider adTrackerProvider;
    /**
     * Typed like openWrapProvider, so its BannerRepository is read without a cast.
     */
    private final Supplier<BannerRepository> interstitialProvider;
    /**
     * Must yield an AdvOnMainThreadToggle, whatever its declared type suggests.
     */
    private final OpenWrapInterstitialProvider openWrapInterstitialProvider;

    /**
     * No supplier is called here, so nothing is resolved until get(). The two raw Supplier
     * parameters accept any element type without a compile error.
     */
    public BannerProvider(AdvBottomProvider threadProvider, Supplier openWrapProvider, AdsProvider adSenseProvider,
                          AdManagerProvider adManagerProvider, AdSenseProvider adSenseBannerProvider,
                          BranoTixProvider customNativeProvider, ViewModelFactory trackingProvider,
                          InterstitialFactory adRequestProvider, ServiceProvider adSlotProvider,
                          MiscProviderFactory selvoRaProvider, ProviderFactory adInfoProvider,
                          BranoTixProvider customNativeBannerProvider, DProvider adsConfigProvider,
                          ComponentProvider adsSettingsProvider, CompositeProvider adPlacementProvider,
                          app.di.providers.ServiceProvider adTrackerProvider, Supplier interstitialProvider, OpenWrapInterstitialProvider openWrapInterstitialProvider) {
        this.threadProvider = threadProvider;
        this.openWrapProvider = openWrapProvider;
        this.adSenseProvider = adSenseProvider;
        this.adManagerProvider = adManagerProvider;
        this.adSenseBannerProvider = adSenseBannerProvider;
        this.customNativeProvider = customNativeProvider;
        this.trackingProvider = trackingProvider;
        this.adRequestProvider = adRequestProvider;
        this.adSlotProvider = adSlotProvider;
        this.selvoRaProvider = selvoRaProvider;
        this.adInfoProvider = adInfoProvider;
        this.customNativeBannerProvider = customNativeBannerProvider;
        this.adsConfigProvider = adsConfigProvider;
        this.adsSettingsProvider = adsSettingsProvider;
        this.adPlacementProvider = adPlacementProvider;
        this.adTrackerProvider = adTrackerProvider;
        this.interstitialProvider = interstitialProvider;
        this.openWrapInterstitialProvider = openWrapInterstitialProvider;
    }

    @Override
    public final Object get() {
        // Each cast below throws ClassCastException if its supplier returns a different type, so a
        // wrong binding fails on the first get() rather than at construction.
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadProvider.get();
        OpenWrapBannerFactory openWrapBannerFactory = this.openWrapProvider.get();
        SearchAdViewFactory searchAdViewFactory = (SearchAdViewFactory) this.adSenseProvider.get();
        AdManagerFactory adManagerFactory = (AdManagerFactory) this.adManagerProvider.get();
        AdSenseRequestFactory adSenseRequestFactory = (AdSenseRequestFactory) this.adSenseBannerProvider.get();
        // customNativeProvider and customNativeBannerProvider share a declared type but must yield
        // CriteoBiddingProvider and CustomNativeRenderer respectively. Swapping them compiles but fails
        // here.
        CriteoBiddingProvider biddingData = (CriteoBiddingProvider) this.customNativeProvider.get();
        TextFormatter textFormatter = (TextFormatter) this.trackingProvider.get();
        InterstitialUrlResolver interstitialUrlResolver = (InterstitialUrlResolver) this.adRequestProvider.get();
        Callback2 trackingCallback = (Callback2) this.adSlotProvider.get();
        // Unboxing means a null from this supplier throws NullPointerException here.
        boolean booleanValue = (Boolean) this.selvoRaProvider.get();
        AdManagerTargetingEnhancer adManagerTargetingEnhancer = (AdManagerTargetingEnhancer) this.adInfoProvider.get();
        CustomNativeRenderer customNativeRenderer = (CustomNativeRenderer) this.customNativeBannerProvider.get();
        NativeAdViewFactory2 nativeAdViewFactory = (NativeAdViewFactory2) this.adsConfigProvider.get();
        UrlRouter urlRouter = (UrlRouter) this.adsSettingsProvider.get();
        AppChecker appChecker = (AppChecker) this.adPlacementProvider.get();
        ConsentRepository consentRepository = (ConsentRepository) this.adTrackerProvider.get();
        BannerRepository bannerRepository = this.interstitialProvider.get();
        AdvOnMainThreadToggle advOnMainThreadToggle = (AdvOnMainThreadToggle)this.openWrapInterstitialProvider.get();
        // Arguments are positional and follow the field order, so reordering either list silently
        // passes values to the wrong parameters whenever the types line up.
        return new AdViewCreatorImpl(dispatcherProvider, openWrapBannerFactory, searchAdViewFactory, adManagerFactory, adSenseRequestFactory, biddingData, textFormatter, interstitialUrlResolver, trackingCallback, booleanValue, adManagerTargetingEnhancer, customNativeRenderer, nativeAdViewFactory, urlRouter, appChecker, consentRepository, bannerRepository, advOnMainThreadToggle);
    }
}
