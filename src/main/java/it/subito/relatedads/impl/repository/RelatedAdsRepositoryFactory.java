/*
 * Provider that builds a new P10nAdRelatedAdsStrategyImpl on every get() call, resolving its four
 * dependencies from the injected providers at that moment. Nothing is cached, so each caller gets
 * its own strategy instance.
 */
package it.subito.relatedads.impl.repository;

import app.address.Provider2;

import app.home.advbottom.AdvBottomProvider;

import app.items.SyncScheduler;

import app.providers8.DependencyProvider;

import app.util2.Supplier;

import it.subito.relatedads.impl.network.RelatedAdsNetworkDataSource;

import it.subito.thread.api.DispatcherProvider;

import messaging.notification.NetworkDataSourceProvider;

public final class RelatedAdsRepositoryFactory implements Provider2 {
    private final DependencyProvider useCaseProvider;
    private final AdvBottomProvider threadProvider;
    private final NetworkDataSourceProvider networkProvider;
    private final Supplier<SyncScheduler> configProvider;

    public RelatedAdsRepositoryFactory(DependencyProvider dependencyProvider, AdvBottomProvider threadProvider,
                                       NetworkDataSourceProvider networkProvider, Supplier supplier5) {
        this.useCaseProvider = dependencyProvider;
        this.threadProvider = threadProvider;
        this.networkProvider = networkProvider;
        this.configProvider = supplier5;
    }

    @Override
    public final Object get() {
        // Argument order matters: request, dispatcher provider, network data source, then the
        // scheduler from the supplier. Each cast fails with ClassCastException if a provider
        // yields a different type.
        return new P10nAdRelatedAdsStrategyImpl((RelatedAdsRequest) this.useCaseProvider.get(),
                (DispatcherProvider) this.threadProvider.get(),
                (RelatedAdsNetworkDataSource) this.networkProvider.get(), configProvider.get());
    }
}
