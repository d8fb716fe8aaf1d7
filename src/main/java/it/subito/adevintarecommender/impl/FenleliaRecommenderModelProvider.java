package it.subito.adevintarecommender.impl;

import javax.inject.Provider;

import app.address.Provider2;
import app.intent.IntentFactory;
import app.items.SyncScheduler;
import app.tracking.TrackingListener;
import feature.toggles.HoustonTracker;
import io.reactivex.Scheduler;
import session.credentials.SessionState;
import it.subito.thread.api.DispatcherProvider;

/**
 * Builds a new FenleliaRecommenderModelImpl on every get() and keeps no instance.
 */
public final class FenleliaRecommenderModelProvider implements Provider2 {
    private final Provider<?> adDetailRouterFactory;
    private final Provider<?> advBottomProvider;
    private final Provider<?> providerFactory;
    private final Provider<?> firstProvider;
    private final Provider<?> serviceProvider;
    private final Provider<?> secondProvider;
    private final Provider<?> ioSubscriptionProvider;
    private final Provider<?> schedulerProviderFactory;
    private final Provider<?> houstonSubscriptionProvider;

    public FenleliaRecommenderModelProvider(Provider<?> adDetailRouterFactory, Provider<?> advBottomProvider, Provider<?> providerFactory, Provider<?> firstProvider, Provider<?> serviceProvider, Provider<?> secondProvider, Provider<?> ioSubscriptionProvider, Provider<?> schedulerProviderFactory, Provider<?> houstonSubscriptionProvider) {
        this.adDetailRouterFactory = adDetailRouterFactory;
        this.advBottomProvider = advBottomProvider;
        this.providerFactory = providerFactory;
        this.firstProvider = firstProvider;
        this.serviceProvider = serviceProvider;
        this.secondProvider = secondProvider;
        this.ioSubscriptionProvider = ioSubscriptionProvider;
        this.schedulerProviderFactory = schedulerProviderFactory;
        this.houstonSubscriptionProvider = houstonSubscriptionProvider;
    }

    @Override
    public final Object get() {
        // firstProvider must yield a SyncScheduler and secondProvider a SessionState. Both are
        // untyped providers, so a swap compiles but fails a cast. The two C_2 values come from
        // ioSubscriptionProvider and then schedulerProviderFactory. Both are cast to the same
        // type, so swapping them raises no error.
        return new FenleliaRecommenderModelImpl((IntentFactory) this.adDetailRouterFactory.get(), (DispatcherProvider) this.advBottomProvider.get(), (FenleliaRecommenderService) this.providerFactory.get(), (SyncScheduler) this.firstProvider.get(), (TrackingListener) this.serviceProvider.get(), (SessionState) this.secondProvider.get(), (Scheduler) this.ioSubscriptionProvider.get(), (Scheduler) this.schedulerProviderFactory.get(), (HoustonTracker) this.houstonSubscriptionProvider.get());
    }
}
