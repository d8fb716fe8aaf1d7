/*
 * Creates a new UserAdStatusRepositoryImpl on each get call. It resolves the deleted and renewed
 * ad DAOs, a DispatcherProvider and an AdAvailabilityToggle from their suppliers at that moment.
 * The CurrentTimeProvider is held directly, and the same instance goes into every repository.
 */
package it.subito.syvonex.impl.adstatus;

import ads.status.DeletedAdDao;
import ads.status.RenewedAdDao;
import app.address.Provider2;
import app.home.advbottom.AdvBottomProvider;
import app.injection.CurrentTimeProvider;
import app.providers.AdAvailabilityToggle;
import app.providers.TrackingProvider;
import app.util2.Supplier;
import it.subito.thread.api.DispatcherProvider;

public final class AdStatusFactory implements Provider2 {
    private final Supplier<DeletedAdDao> bannerInfoProvider;
    private final Supplier<RenewedAdDao> bannerProvider;
    private final CurrentTimeProvider eventTracker;
    /**
     * Yields the AdAvailabilityToggle.
     */
    private final TrackingProvider threadProvider;
    /**
     * Yields the DispatcherProvider.
     */
    private final AdvBottomProvider adsProvider;


    /**
     * Supplier order is the deleted DAO, then the renewed DAO, with the time provider last.
     */
    public AdStatusFactory(Supplier supplier, Supplier supplier2, AdvBottomProvider advBottomProvider, TrackingProvider trackingProvider, CurrentTimeProvider currentTimeProvider) {
        this.bannerInfoProvider = supplier;
        this.bannerProvider = supplier2;
        this.adsProvider = advBottomProvider;
        this.threadProvider = trackingProvider;
        this.eventTracker = currentTimeProvider;
    }


    @Override
    public final Object get() {
        DeletedAdDao deletedAdDao = bannerInfoProvider.get();
        RenewedAdDao renewedAdDao = bannerProvider.get();
        DispatcherProvider dispatcherProvider = (DispatcherProvider) adsProvider.get();
        AdAvailabilityToggle adAvailabilityToggle = (AdAvailabilityToggle) threadProvider.get();
        CurrentTimeProvider currentTimeProvider = eventTracker;
        return new UserAdStatusRepositoryImpl(deletedAdDao, renewedAdDao, dispatcherProvider, adAvailabilityToggle, currentTimeProvider);
    }
}
