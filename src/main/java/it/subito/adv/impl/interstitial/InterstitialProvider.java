/*
 * Builds a new ListingInterstitialAdvFactoryImpl on every get() by resolving ten of the eleven
 * held providers, casting each result and passing them in the constructor's order.
 * trackingProvider goes in unresolved. A fresh VerticalInteractor is created on each call rather
 * than injected. The constructor receives an ErrorMapper but does not keep it, so it plays no part
 * in the result.
 */
package it.subito.adv.impl.interstitial;

import android.app.Activity;

import app.intent2.ActivityProvider;

import activityscope.ServiceProvider;

import app.home.advbottom.AdvBottomProvider;

import adv.toggles.OwInterstitialToggle;

import app.bindings.ViewModelFactory;

import app.adsdk.ApiConfig;

import counting.Countable;

import ads4.TextFormatter;

import app.address.Provider2;

import app.address.Provider3;

import interactors.ErrorMapper;

import vertical.VerticalInteractor;

import it.subito.adv.impl.interstitial.openwrap.OpenWrapInterstitialFactory;

import it.subito.adv.impl.interstitial.openwrap.OpenWrapInterstitialProvider;

import it.subito.selvora.impl.MiscProviderFactory;

import it.subito.thread.api.DispatcherProvider;

import ads.SingletonProvider2;

import ad.targeting.AdManagerTargetingEnhancer;

import ad.targeting.ProviderFactory;

import ad.targeting.TargetingAttributesFactory;

import targeting.TargetingAttributesFactoryProvider;

public final class InterstitialProvider implements Provider2 {

    private final ActivityProvider activityProvider;
    private final MiscProviderFactory enabledProvider;
    private final AdvBottomProvider threadProvider;
    private final Provider3 adProvider;
    /**
     * Passed to the factory as the provider itself and never called here, so the factory decides
     * when to resolve it.
     */
    private final SingletonProvider2 trackingProvider;
    private final ViewModelFactory analyticsProvider;
    /**
     * OpenWrapInterstitialProvider returns a different type for each kind, so the instance
     * injected here must have a kind whose result is an OpenWrapInterstitialFactory, or the cast
     * in get() fails.
     */
    private final OpenWrapInterstitialProvider openWrapProvider;
    private final ServiceProvider configProvider;
    private final TargetingAttributesFactoryProvider adsProvider;
    private final ProviderFactory consentProvider;
    private final Provider3 identityProvider;

    /**
     * errorMapper is accepted but discarded.
     */
    public InterstitialProvider(ActivityProvider activityProvider, MiscProviderFactory enabledProvider, AdvBottomProvider threadProvider, Provider3 adProvider, SingletonProvider2 trackingProvider, ViewModelFactory analyticsProvider, OpenWrapInterstitialProvider openWrapProvider, ServiceProvider configProvider, ErrorMapper errorMapper, TargetingAttributesFactoryProvider adsProvider, ProviderFactory consentProvider, Provider3 identityProvider) {
        this.activityProvider = activityProvider;
        this.enabledProvider = enabledProvider;
        this.threadProvider = threadProvider;
        this.adProvider = adProvider;
        this.trackingProvider = trackingProvider;
        this.analyticsProvider = analyticsProvider;
        this.openWrapProvider = openWrapProvider;
        this.configProvider = configProvider;
        this.adsProvider = adsProvider;
        this.consentProvider = consentProvider;
        this.identityProvider = identityProvider;
    }

    @Override
    public final Object get() {
        Activity activity = (Activity) activityProvider.get();
        // Unboxing means a null result throws NullPointerException, and a non-Boolean result
        // throws ClassCastException.
        boolean enabled = (Boolean) enabledProvider.get();
        DispatcherProvider dispatcherProvider = (DispatcherProvider) threadProvider.get();
        Countable countable = (Countable) adProvider.get();
        TextFormatter textFormatter = (TextFormatter) analyticsProvider.get();
        OpenWrapInterstitialFactory openWrapInterstitialFactory = (OpenWrapInterstitialFactory) openWrapProvider.get();
        OwInterstitialToggle owInterstitialToggle = (OwInterstitialToggle) configProvider.get();
        // Built fresh on every call, so no two factories share a VerticalInteractor.
        VerticalInteractor verticalInteractor = new VerticalInteractor();
        TargetingAttributesFactory targetingAttributesFactory = (TargetingAttributesFactory) adsProvider.get();
        AdManagerTargetingEnhancer adManagerTargetingEnhancer = (AdManagerTargetingEnhancer) consentProvider.get();
        ApiConfig apiConfig = (ApiConfig) identityProvider.get();
        // The argument order must match ListingInterstitialAdvFactoryImpl's constructor;
        // trackingProvider sits between countable and textFormatter.
        return new ListingInterstitialAdvFactoryImpl(activity, enabled, dispatcherProvider, countable, trackingProvider, textFormatter, openWrapInterstitialFactory, owInterstitialToggle, verticalInteractor, targetingAttributesFactory, adManagerTargetingEnhancer, apiConfig);
    }
}
