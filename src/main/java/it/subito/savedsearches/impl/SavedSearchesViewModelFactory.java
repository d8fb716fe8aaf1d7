/*
 * Provider that builds a new SavedSearchesRepositoryImpl on every get() call, resolving each of
 * its five dependencies from the injected providers at that moment. Nothing is cached, so repeated
 * calls give separate repositories with separately fetched collaborators.
 */
package it.subito.savedsearches.impl;

import renravel.ToggleProvider;

import app.address.Provider2;

import app.toggles.filters.HiddenCategoriesToggle;

import app.util2.Supplier;

import badge.counter.SavedSearchDao;
import badge.counter.SavedSearchesRemoteDataSource;
import badge.counter.SavedSearchesService;

import savedsearch.delta.DeltaAdSearchDao;

import transactions.toggles.TransactionsProviderFactory;

public final class SavedSearchesViewModelFactory implements Provider2 {
    private final Supplier<SavedSearchDao> savedSearchesProvider;
    private final TransactionsProviderFactory stateProvider;
    private final Supplier<DeltaAdSearchDao> tabProvider;
    private final Supplier<SavedSearchesService> resultsProvider;
    private final ToggleProvider dispatcherProvider;

    public SavedSearchesViewModelFactory(Supplier supplier, TransactionsProviderFactory getRemoteDataSourceDependencyProviderProvider, Supplier supplier2, Supplier supplier3, ToggleProvider savedSearchesServiceProvider) {
        this.savedSearchesProvider = supplier;
        this.stateProvider = getRemoteDataSourceDependencyProviderProvider;
        this.tabProvider = supplier2;
        this.resultsProvider = supplier3;
        this.dispatcherProvider = savedSearchesServiceProvider;
    }

    @Override
    public final Object get() {
        // Argument order matters: saved-search DAO, remote data source, delta DAO, service, then
        // the hidden-categories toggle. Each cast fails with ClassCastException if a provider
        // yields another type.
        return new SavedSearchesRepositoryImpl((SavedSearchDao) this.savedSearchesProvider.get(),
                (SavedSearchesRemoteDataSource) this.stateProvider.get(),
                (DeltaAdSearchDao) this.tabProvider.get(), (SavedSearchesService) this.resultsProvider.get(),
                (HiddenCategoriesToggle) this.dispatcherProvider.get());
    }
}
