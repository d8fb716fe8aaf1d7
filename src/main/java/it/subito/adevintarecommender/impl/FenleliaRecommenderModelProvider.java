package it.subito.adevintarecommender.impl;

import addetail.AdDetailRouterFactory;

import targeting.ProviderFactory;

import app.address.Provider2;
import app.address.Provider3;
import app.home.advbottom.AdvBottomProvider;
import app.intent.IntentFactory;
import app.items.SyncScheduler;
import app.providers2.SubscriptionProvider;
import scheduling.SchedulerFactory;
import app.tracking.TrackingListener;
import feature.toggles.HoustonTracker;
import io.reactivex.Scheduler;
import services.ServiceProvider;
import session.credentials.SessionState;
import it.subito.thread.api.DispatcherProvider;

/**
 * Builds a new FenleliaRecommenderModelImpl on every get() and keeps no instance.
 */
public final class FenleliaRecommenderModelProvider implements Provider2 {
    private final AdDetailRouterFactory adDetailRouterFactory;
    private final AdvBottomProvider advBottomProvider;
    private final ProviderFactory providerFactory;
    private final Provider3 firstProvider;
    private final ServiceProvider serviceProvider;
    private final Provider3 secondProvider;
    private final SubscriptionProvider ioSubscriptionProvider;
    private final SchedulerFactory schedulerProviderFactory;
    private final SubscriptionProvider houstonSubscriptionProvider;

    public FenleliaRecommenderModelProvider(AdDetailRouterFactory adDetailRouterFactory, AdvBottomProvider advBottomProvider, ProviderFactory providerFactory, Provider3 firstProvider, ServiceProvider serviceProvider, Provider3 secondProvider, SubscriptionProvider ioSubscriptionProvider, SchedulerFactory schedulerProviderFactory, SubscriptionProvider houstonSubscriptionProvider) {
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
        // Provider3, so a swap compiles but fails a cast. The two C_2 values come from
        // ioSubscriptionProvider and then schedulerProviderFactory. Both are cast to the same
        // type, so swapping them raises no error.
        return new FenleliaRecommenderModelImpl((IntentFactory) this.adDetailRouterFactory.get(), (DispatcherProvider) this.advBottomProvider.get(), (FenleliaRecommenderService) this.providerFactory.get(), (SyncScheduler) this.firstProvider.get(), (TrackingListener) this.serviceProvider.get(), (SessionState) this.secondProvider.get(), (Scheduler) this.ioSubscriptionProvider.get(), (Scheduler) this.schedulerProviderFactory.get(), (HoustonTracker) this.houstonSubscriptionProvider.get());
    }
}
