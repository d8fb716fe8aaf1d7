/*
 * Supplies a new KeywordFiltersUseCaseImpl on each get(), built from a CategorySelectionToggle, a
 * NetworkFilterSource and a Resolver taken from three injected providers.
 */
package it.subito.selvora.impl.usecase;

import app.toggles.filters.CategorySelectionToggle;
import app.address.Provider2;
import app.error2.NetworkFilterSource;
import common.lookup.Resolver;
import javax.inject.Provider;

public final class ListingModelProvider implements Provider2 {

    /**
     * Must yield a CategorySelectionToggle, because get() casts its result. settingsProvider must
     * likewise yield a NetworkFilterSource and mapperProvider a Resolver.
     */
    private final Provider<?> repositoryProvider;
    private final Provider<?> settingsProvider;
    private final Provider<?> mapperProvider;

    public ListingModelProvider(Provider<?> repositoryProvider, Provider<?> settingsProvider,
            Provider<?> mapperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public final Object get() {
        return new KeywordFiltersUseCaseImpl((CategorySelectionToggle) repositoryProvider.get(), (NetworkFilterSource) settingsProvider.get(),
                (Resolver) mapperProvider.get());
    }
}
