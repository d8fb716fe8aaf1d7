/*
 * Assembles a ResolveLaunchLinkUseCaseImpl from six collaborators each time get() runs. Five come
 * from the injected providers, with each result cast to the type the use case expects, and the
 * destination mapper is built directly with no arguments. Nothing is cached, so each call asks
 * every provider again and returns a separate use case.
 */
package it.subito.deeplink.impl.usecase;

import app.address.Provider2;

import app.deeplink.DeepLinkProvider;

import app.deeplink.DefaultDestinationMapper;

import app.deeplink.DeepLinkStackFactory;

import app.di.CoreProvider;

import app.factory.VersionHeaderProvider;

import app.factory3.DeepLinkCallback;

import app.factory3.SwitchingProvider;

import ad.toggles.DeepLinkNavigationFixToggle;

import deeplink.resolution.DeepLinkResolutionFactory;

import it.subito.deeplink.impl.resolution.DeepLinkResolver;

import it.subito.deeplink.impl.resolution.IntentResolver;

import it.subito.deeplink.impl.resolution.ResolutionFactory;

public final class ResolveUseCaseFactory implements Provider2 {

    private final CoreProvider coreProvider;

    private final DeepLinkResolutionFactory deepLinkResolutionFactory;

    private final ResolutionFactory resolutionFactory;

    private final SwitchingProvider switchingProvider;

    private final VersionHeaderProvider versionHeaderProvider;

    public ResolveUseCaseFactory(DeepLinkResolutionFactory deepLinkResolutionFactory, ResolutionFactory resolutionFactory, SwitchingProvider switchingProvider, DeepLinkProvider deepLinkProvider, CoreProvider coreProvider, VersionHeaderProvider versionHeaderProvider) {
        this.deepLinkResolutionFactory = deepLinkResolutionFactory;
        this.resolutionFactory = resolutionFactory;
        this.switchingProvider = switchingProvider;
        this.coreProvider = coreProvider;
        this.versionHeaderProvider = versionHeaderProvider;
    }

    @Override // app.address.Provider2
    public final Object get() {
        // The providers are asked in this order, and each cast throws ClassCastException on an
        // object of another type, so the first failing cast stops construction before the later
        // providers are called.
        DeepLinkResolver deepLinkResolver = (DeepLinkResolver) this.deepLinkResolutionFactory.get();
        IntentResolver intentResolver = (IntentResolver) this.resolutionFactory.get();
        DeepLinkCallback deepLinkCallback = (DeepLinkCallback) this.switchingProvider.get();
        // A new mapper is made for each use case and is not shared between calls.
        DefaultDestinationMapper defaultDestinationMapper = new DefaultDestinationMapper();
        DeepLinkStackFactory deepLinkStackFactory = (DeepLinkStackFactory) this.coreProvider.get();
        DeepLinkNavigationFixToggle deepLinkNavigationFixToggle = (DeepLinkNavigationFixToggle) this.versionHeaderProvider.get();
        // Arguments follow the constructor's order: link resolver, intent resolver, callback,
        // mapper, stack factory, toggle.
        return new ResolveLaunchLinkUseCaseImpl(deepLinkResolver, intentResolver, deepLinkCallback, defaultDestinationMapper, deepLinkStackFactory, deepLinkNavigationFixToggle);
    }
}
