/*
 * Builds a new OneLinkListener on each get() call. It pulls a Context, a DispatcherProvider, a
 * ResolveUseCase and an AdvertisingIdTracker from four injected providers and passes them in that
 * order. Nothing is cached, so repeated calls give separate listeners.
 */
package it.subito.deeplink.impl;

import app.injection.ContextProvider;
import app.home.advbottom.AdvBottomProvider;
import advertising.AdvertisingIdTracker;
import resolve.ResolveUseCase;
import it.subito.deeplink.impl.usecase.ResolveUseCaseFactory;
import it.subito.thread.api.DispatcherProvider;
import observers2.BannerRepository;

import android.content.Context;

/**
 * Factory for the {@link OneLinkListener}.
 */
public final class DeepLinkFactory implements dagger.internal.Factory {
    private final ContextProvider contextProvider;
    private final AdvBottomProvider threadApiProvider;
    private final ResolveUseCaseFactory resolverProvider;
    /**
     * This field holds the constructor argument named advertisingIdTrackerProvider. Its result is
     * used as the AdvertisingIdTracker.
     */
    private final BannerRepository analyticsProvider;

    public DeepLinkFactory(
            ContextProvider contextProvider,
            AdvBottomProvider threadApiProvider,
            ResolveUseCaseFactory resolver,
            BannerRepository advertisingIdTrackerProvider) {
        this.contextProvider = contextProvider;
        this.threadApiProvider = threadApiProvider;
        this.resolverProvider = resolver;
        this.analyticsProvider = advertisingIdTrackerProvider;
    }

    @Override
    public final Object get() {
        // The arguments are positional and must follow OneLinkListener's constructor order. Each
        // provider result is cast to its target type, so a provider that yields another type
        // throws ClassCastException here.
        return new OneLinkListener(
                (Context) this.contextProvider.get(),
                (DispatcherProvider) this.threadApiProvider.get(),
                (ResolveUseCase) this.resolverProvider.get(),
                (AdvertisingIdTracker) this.analyticsProvider.get()
        );
    }
}
