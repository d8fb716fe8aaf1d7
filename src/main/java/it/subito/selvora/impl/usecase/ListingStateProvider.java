/*
 * Supplies a GetSelvoRaUseCaseImpl on each get(). It passes five values from injected providers in
 * a fixed order, casting each to the type that argument takes.
 */
package it.subito.selvora.impl.usecase;

import app.address.Provider2;
import javax.inject.Provider;
import app.search.AdSearchUseCase;
import ads.labels.ResultBuilder;
import resources.ResourcesProvider;
import search3.LocationFormatter;
import toggles.listing.FiltersOrderOverrideConfigToggle;

/**
 * Assembles GetSelvoRaUseCaseImpl. Because SelvoRaProvider builds anew on every
 * call, each get() here also builds a fresh filter-chips use case.
 */
public final class ListingStateProvider implements Provider2 {

    /**
     * Must yield an AdSearchUseCase, locationProvider a LocationFormatter, and favoritesProvider a
     * ResultBuilder.
     */
    private final Provider<?> listingProvider;
    private final Provider<?> locationProvider;
    private final Provider<?> favoritesProvider;
    /**
     * Must yield a ResourcesProvider, and deliveryProvider a FiltersOrderOverrideConfigToggle,
     * whatever the field names suggest. A wrong type fails with ClassCastException in get().
     */
    private final Provider<?> sessionProvider;
    private final Provider<?> deliveryProvider;

    public ListingStateProvider(Provider<?> listingProvider, Provider<?> locationProvider,
            Provider<?> favoritesProvider, Provider<?> sessionProvider,
            Provider<?> deliveryProvider) {
        this.listingProvider = listingProvider;
        this.locationProvider = locationProvider;
        this.favoritesProvider = favoritesProvider;
        this.sessionProvider = sessionProvider;
        this.deliveryProvider = deliveryProvider;
    }

    @Override
    public final Object get() {
        // Each provider is asked once per call, in argument order, so any side effects of their
        // get() also run in that order.
        return new GetSelvoRaUseCaseImpl((AdSearchUseCase) listingProvider.get(), (LocationFormatter) locationProvider.get(),
                (ResultBuilder) favoritesProvider.get(), (ResourcesProvider) sessionProvider.get(),
                (FiltersOrderOverrideConfigToggle) deliveryProvider.get());
    }
}
