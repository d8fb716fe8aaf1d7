/*
 * Assembles a new UserAdProlongRepositoryImpl on every get() call from a prolong service, a
 * dispatcher provider, a renewed-ad DAO and a current-time provider. The first three are resolved
 * from their providers at that moment, while the time provider is passed through as stored rather
 * than fetched.
 */
package it.subito.syvonex.impl.prolong;

import dispatchers.DispatcherProviderFactory;
import it.subito.syvonex.impl.networking.ProlongAdService;
import it.subito.thread.api.DispatcherProvider;
import prolongservice.ProlongAdServiceFactory;
import ads.status.RenewedAdDao;
import app.injection.CurrentTimeProvider;

public final class ProlongProvider implements dagger.internal.Factory {
    private final ProlongAdServiceFactory adProvider;
    private final DispatcherProviderFactory dispatcherProvider;
    private final javax.inject.Provider<RenewedAdDao> renewedAdDaoProvider;
    private final CurrentTimeProvider currentTimeProvider;

    public ProlongProvider(ProlongAdServiceFactory adProvider, DispatcherProviderFactory dispatcherProvider,
            javax.inject.Provider renewedAdDaoProvider, CurrentTimeProvider currentTimeProvider) {
        this.adProvider = adProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.renewedAdDaoProvider = renewedAdDaoProvider;
        this.currentTimeProvider = currentTimeProvider;
    }

    @Override
    public final Object get() {
        // Resolution happens per call, so whether two repositories share a service, dispatcher or
        // DAO depends on how those providers hand out instances.
        ProlongAdService prolongAdService = (ProlongAdService) this.adProvider.get();
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.dispatcherProvider.get();
        RenewedAdDao renewedAdDao = this.renewedAdDaoProvider.get();
        return new UserAdProlongRepositoryImpl(prolongAdService, dispatcherProvider, renewedAdDao, currentTimeProvider);
    }
}
