package it.subito.selvora.impl.usecase;

import appresources.ResourcesProviderFactory;
import app.address.Provider2;
import filterchips.FilterChipsUseCase;
import ads.labels.ResultBuilder;
import formatting.LocationFormatterProvider;
import it.subito.favorites.impl.settings.FavoritesProvider;
import ordertoggles.FiltersOrderToggleProvider;
import resources.ResourcesProvider;
import search3.LocationFormatter;
import toggles.listing.FiltersOrderOverrideConfigToggle;

/**
 * Assembles GetSelvoRaUseCaseImpl. Because SelvoRaProvider builds anew on every
 * call, each get() here also builds a fresh filter-chips use case.
 */
public final class ListingStateProvider implements Provider2 {

    private final SelvoRaProvider listingProvider;
    private final LocationFormatterProvider locationProvider;
    private final FavoritesProvider favoritesProvider;
    private final ResourcesProviderFactory sessionProvider;
    private final FiltersOrderToggleProvider deliveryProvider;

    public ListingStateProvider(SelvoRaProvider listingProvider, LocationFormatterProvider locationProvider,
            FavoritesProvider favoritesProvider, ResourcesProviderFactory sessionProvider,
            FiltersOrderToggleProvider deliveryProvider) {
        this.listingProvider = listingProvider;
        this.locationProvider = locationProvider;
        this.favoritesProvider = favoritesProvider;
        this.sessionProvider = sessionProvider;
        this.deliveryProvider = deliveryProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match the constructor. Types are checked only by these casts,
        // when get() runs.
        return new GetSelvoRaUseCaseImpl((FilterChipsUseCase) listingProvider.get(), (LocationFormatter) locationProvider.get(),
                (ResultBuilder) favoritesProvider.get(), (ResourcesProvider) sessionProvider.get(),
                (FiltersOrderOverrideConfigToggle) deliveryProvider.get());
    }
}
