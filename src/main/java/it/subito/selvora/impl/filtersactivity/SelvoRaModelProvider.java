package it.subito.selvora.impl.filtersactivity;

import search3.AdSearch;
import feature.toggles.HoustonTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import it.subito.selvora.impl.AdSearchFilterUpdater;
import it.subito.selvora.impl.usecase.CategoryFilterTypeResolver;
import it.subito.selvora.impl.usecase.SearchSortOrderResolver;
import it.subito.thread.api.DispatcherProvider;
import ads.labels.FilterRepository;
import toggles.listing.RalveDorToggle;
import app.search.AdFiltersUseCase;
import app.labels.StringValidator;
import vertical.VerticalInteractor;

/**
 * Builds a new SelvoRaModelImpl on each get(). The resolver, updater and interactor helpers
 * are created fresh each time rather than taken from providers.
 */
public final class SelvoRaModelProvider implements Factory {
    private final Provider<?> repository;
    private final Provider<?> threadProvider;
    private final Provider<?> useCaseProvider;
    private final Provider<?> sessionProvider;
    private final Provider<?> analyticsProvider;
    private final Provider<?> configProvider;
    private final Provider<?> stateProvider;

    /**
     * Only the seven providers stored below feed get(). The field names do not describe what each
     * provider supplies.
     */
    public SelvoRaModelProvider(Provider<?> adSearchArgsProvider, Provider<?> advBottomProvider, Provider<?> singletonUseCaseProvider, Provider<?> listingStateProvider, Provider<?> subscriptionProvider, Provider<?> analyticsTracker, Provider<?> locationProvider, Provider<?> filterRepositoryProvider, Provider<?> defaultStateProvider, Provider<?> selvoRaProvider, Provider<?> errorMapper) {
        this.repository = adSearchArgsProvider;
        this.threadProvider = advBottomProvider;
        this.useCaseProvider = listingStateProvider;
        this.sessionProvider = subscriptionProvider;
        this.analyticsProvider = analyticsTracker;
        this.configProvider = locationProvider;
        this.stateProvider = filterRepositoryProvider;
    }

    @Override
    public final Object get() {
        // The order must match the SelvoRaModelImpl constructor: AdSearch,
        // DispatcherProvider, CategoryFilterTypeResolver, AdFiltersUseCase, HoustonTracker,
        // StringValidator, RalveDorToggle, FilterRepository, SearchSortOrderResolver,
        // AdSearchFilterUpdater, VerticalInteractor. A provider returning the wrong type fails
        // here with ClassCastException.
        return new SelvoRaModelImpl((AdSearch) this.repository.get(), (DispatcherProvider) this.threadProvider.get(), new CategoryFilterTypeResolver(), (AdFiltersUseCase) this.useCaseProvider.get(), (HoustonTracker) this.sessionProvider.get(), (StringValidator) this.analyticsProvider.get(), (RalveDorToggle) this.configProvider.get(), (FilterRepository) this.stateProvider.get(), new SearchSortOrderResolver(), new AdSearchFilterUpdater(), new VerticalInteractor());
    }
}
