/*
 * Supplies a new GetFilterChipsUseCaseImpl on each get(). It is built from a
 * CategoryLocationUseCase, two fashion filter toggles and a NetworkFilterSource drawn from four
 * injected providers.
 */
package it.subito.selvora.impl.usecase;

import app.address.Provider2;
import javax.inject.Provider;
import app.search.CategoryLocationUseCase;
import app.error2.NetworkFilterSource;
import toggles.listing.FashionBrandFilterToggle;
import toggles.listing.FashionSizeFilterToggle;

public final class SelvoRaProvider implements Provider2 {

    /**
     * Must yield a CategoryLocationUseCase, searchLinkProvider a FashionBrandFilterToggle,
     * categoryProvider a FashionSizeFilterToggle and settingsProvider a NetworkFilterSource, since
     * get() casts their results to those types in that order.
     */
    private final Provider<?> filtersProvider;
    private final Provider<?> searchLinkProvider;
    private final Provider<?> categoryProvider;
    private final Provider<?> settingsProvider;

    public SelvoRaProvider(Provider<?> filtersProvider, Provider<?> searchLinkProvider,
            Provider<?> categoryProvider, Provider<?> settingsProvider) {
        this.filtersProvider = filtersProvider;
        this.searchLinkProvider = searchLinkProvider;
        this.categoryProvider = categoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        return new GetFilterChipsUseCaseImpl((CategoryLocationUseCase) filtersProvider.get(), (FashionBrandFilterToggle) searchLinkProvider.get(),
                (FashionSizeFilterToggle) categoryProvider.get(), (NetworkFilterSource) settingsProvider.get());
    }
}
