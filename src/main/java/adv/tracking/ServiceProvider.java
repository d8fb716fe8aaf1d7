/*
 * Builds a fresh LoadingTimeTracker on every get call and caches none. Two suppliers and a data
 * service factory are asked for new values each time. The current-time and elapsed-realtime
 * sources are held from construction and handed over unchanged.
 */
package adv.tracking;

import adv.toggles.AdvTrackLoadingTimeToggle;

import app.address.Provider2;
import app.di4.DataServiceFactory;
import app.injection.CurrentTimeProvider;
import app.injection.ElapsedRealtimeSupplier;
import app.tracking.event.Tracker2;
import app.util2.Supplier;

import performance.PerformanceTrackListener;

public final class ServiceProvider implements Provider2 {

    private final Supplier<PerformanceTrackListener> dispatcherProvider;
    private final Supplier<Tracker2> configProvider;
    private final DataServiceFactory clientProvider;
    private final CurrentTimeProvider cacheProvider;
    private final ElapsedRealtimeSupplier repository;

    /**
     * The two suppliers arrive as raw types, so nothing here checks that they yield the listener
     * and tracker types that get assigns them to.
     */
    public ServiceProvider(Supplier supplier, Supplier supplier2, DataServiceFactory dataServiceFactory, CurrentTimeProvider currentTimeProvider, ElapsedRealtimeSupplier elapsedRealtimeSupplier) {
        this.dispatcherProvider = supplier;
        this.configProvider = supplier2;
        this.clientProvider = dataServiceFactory;
        this.cacheProvider = currentTimeProvider;
        this.repository = elapsedRealtimeSupplier;
    }

    @Override
    public final Object get() {
        PerformanceTrackListener dispatcherInjected = this.dispatcherProvider.get();
        Tracker2 configInjected = this.configProvider.get();
        // If the factory returns anything other than an AdvTrackLoadingTimeToggle, this cast
        // throws ClassCastException and no tracker is built.
        AdvTrackLoadingTimeToggle clientInjected = (AdvTrackLoadingTimeToggle) this.clientProvider.get();
        return new LoadingTimeTracker(dispatcherInjected, configInjected, clientInjected, this.cacheProvider, this.repository);
    }
}
