/*
 * A Dagger Provider that builds a new object on every get, chosen by id. Id 0 wraps a
 * ResourcesProvider in a DistanceFormatter, and any other id wraps a FirebasePerformance instance
 * in a FirebasePerformanceTracker.
 */
package it.subito.ralvedor.impl;

import dagger.internal.Provider;

import transactions.error.ResourcesProviderFactory;

import com.google.firebase.perf.FirebasePerformance;

import it.subito.tracking.impl.performance.FirebasePerformanceTracker;

import providers.FirebasePerformanceProvider;

import resources.ResourcesProvider;

public final class PerformanceTrackerProvider implements Provider {
    public final int id;
    private final Provider provider;

    /**
     * The wrapped provider must match the id: a ResourcesProviderFactory for 0 and a
     * FirebasePerformanceProvider otherwise, or the cast in get throws ClassCastException.
     */
    public PerformanceTrackerProvider(Provider provider, int i) {
        this.id = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                ResourcesProvider resourcesProvider = (ResourcesProvider) ((ResourcesProviderFactory) this.provider).get();
                return new DistanceFormatter(resourcesProvider);
            default:
                FirebasePerformance performance = (FirebasePerformance) ((FirebasePerformanceProvider) this.provider).get();
                return new FirebasePerformanceTracker(performance);
        }
    }
}
