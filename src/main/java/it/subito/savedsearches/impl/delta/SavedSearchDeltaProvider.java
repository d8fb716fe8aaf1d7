/*
 * Builds a new DeltaSearchesRepositoryImpl on each get() call by taking one dependency from each
 * of six injected providers and passing them to its constructor in a fixed order. Nothing is
 * cached here, so every call asks each provider again and returns a separate repository object.
 * The providers are read in field order, then the constructor is called once with all six results.
 */
package it.subito.savedsearches.impl.delta;

import renravel.HiddenCategoriesToggleProvider;
import app.address.Provider2;
import app.home.advbottom.AdvBottomProvider;
import app.providers.features.ServiceProvider;
import app.toggles.filters.HiddenCategoriesToggle;
import it.subito.toggles.api.savedsearches.NewSavedSearchesFlowEnabledToggle;
import app.util2.Supplier;
import badge.counter.SavedSearchDao;
import savedsearch.delta.DeltaAdSearchRepository;
import savedsearch.delta.DeltaRemoteDataSource;
import it.subito.thread.api.DispatcherProvider;
import transactions.toggles.SwitchingProvider;

public final class SavedSearchDeltaProvider implements Provider2 {
    private final Supplier<DeltaAdSearchRepository> contextProvider;
    private final Supplier<SavedSearchDao> savedSearchesProvider;
    private final SwitchingProvider preferencesProvider;
    private final HiddenCategoriesToggleProvider filterProvider;
    private final AdvBottomProvider threadProvider;
    private final ServiceProvider stabilityProvider;

    /**
     * The two Supplier parameters are raw types and are stored unchecked into typed fields, so a
     * supplier bound to the wrong type is not caught here; it fails with a ClassCastException when
     * get() assigns its result.
     */
    public SavedSearchDeltaProvider(Supplier contextProvider, Supplier savedSearchesProvider, SwitchingProvider preferencesProvider, HiddenCategoriesToggleProvider filterProvider, AdvBottomProvider threadProvider, ServiceProvider stabilityProvider) {
        this.contextProvider = contextProvider;
        this.savedSearchesProvider = savedSearchesProvider;
        this.preferencesProvider = preferencesProvider;
        this.filterProvider = filterProvider;
        this.threadProvider = threadProvider;
        this.stabilityProvider = stabilityProvider;
    }

    @Override // app.address.Provider2
    public final Object get() {
        DeltaAdSearchRepository remoteSource = this.contextProvider.get();
        SavedSearchDao savedSearchDao = this.savedSearchesProvider.get();
        // The other four providers' results are cast to the types the repository constructor
        // needs; a provider wired to a different type throws ClassCastException at this point
        // rather than at construction.
        DeltaRemoteDataSource deltaRemoteDataSource = (DeltaRemoteDataSource) this.preferencesProvider.get();
        HiddenCategoriesToggle hiddenCategoriesToggle = (HiddenCategoriesToggle) this.filterProvider.get();
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadProvider.get();
        NewSavedSearchesFlowEnabledToggle newSavedSearchesFlowToggle = (NewSavedSearchesFlowEnabledToggle) this.stabilityProvider.get();
        return new DeltaSearchesRepositoryImpl(remoteSource, savedSearchDao, deltaRemoteDataSource, hiddenCategoriesToggle, dispatcherProvider, newSavedSearchesFlowToggle);
    }
}
