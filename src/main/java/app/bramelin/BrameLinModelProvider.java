package app.bramelin;

import app.address.Provider2;
import app.address.Provider3;
import app.di.fragments.ScreenFactory;
import app.providers7.AppServiceProvider;
import app.search.AdSearchUseCase;
import app.util2.Supplier;
import app.home.advbottom.AdvBottomProvider;
import ads.labels.ResultBuilder;
import it.subito.favorites.impl.settings.FavoritesProvider;
import it.subito.selvora.impl.usecase.SelvoRaProvider;
import it.subito.selvora.impl.usecase.OrderedFiltersUseCaseImpl;
import it.subito.savedsearches.impl.SavedSearchesInitializer;
import it.subito.thread.api.DispatcherProvider;
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinModelImpl;
import transactions.toggles.BrameLinConfigToggle;
import transactions.toggles.ProtectionOptionsProvider;
import transactions.toggles.TransactionsFeatureFactory;
import transactions.toggles.TransactionsLinksToggle;
import app.integration.IntegrationState;
import providers2.ViewDependencyProvider;
import toggles.listing.FiltersOrderOverrideConfigToggle;
import badge.counter.SavedSearchesService;
import savedsearch.delta.DeltaAdSearchDao;
import session.credentials.SessionState;
import resources.ResourcesProvider;
import app.interactors.ErrorMapper;
import app.interactors.VerticalInteractor;

/**
 * Each get call builds a new object; which one depends on the kind fixed at construction.
 */
public final class BrameLinModelProvider implements Provider2 {
    // 0: buyer protection model, 1: ordered filters use case, otherwise saved searches initializer
    private final int kind;
    private final Supplier firstProvider;
    private final Supplier secondProvider;
    private final Provider3 dataSource;
    private final Provider2 delegate;

    /**
     * The suppliers must be the concrete provider types that get casts to for this kind, or get
     * throws ClassCastException.
     */
    public BrameLinModelProvider(int i2, Provider2 provider, Provider3 provider3, Supplier supplier, Supplier supplier2) {
        this.kind = i2;
        this.firstProvider = supplier;
        this.secondProvider = supplier2;
        this.dataSource = provider3;
        this.delegate = provider;
    }
    /**
     * Always selects kind 1, so get builds an OrderedFiltersUseCaseImpl.
     */
    public BrameLinModelProvider(SelvoRaProvider selvoRaProvider, FavoritesProvider favoritesProvider, AppServiceProvider appServiceProvider, TransactionsFeatureFactory transactionsFeatureFactory, ErrorMapper errorMapper) {
        this.kind = 1;
        this.firstProvider = selvoRaProvider;
        this.secondProvider = favoritesProvider;
        this.dataSource = appServiceProvider;
        this.delegate = transactionsFeatureFactory;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Kind 0 needs firstProvider as ScreenFactory, secondProvider as
                // ViewDependencyProvider, dataSource as AppServiceProvider and delegate as
                // ProtectionOptionsProvider.
                TransactionsLinksToggle transactionsLinksToggle = ((TransactionsLinksToggle) ((ScreenFactory) this.firstProvider).get());
                return new BrameLinModelImpl(transactionsLinksToggle, (IntegrationState) ((ViewDependencyProvider) this.secondProvider).get(), (ResourcesProvider) ((AppServiceProvider) this.dataSource).get(), (BrameLinConfigToggle) ((ProtectionOptionsProvider) this.delegate).get());
            case 1:
                AdSearchUseCase adSearchUseCase = (AdSearchUseCase) ((SelvoRaProvider) this.firstProvider).get();
                ResultBuilder resultBuilder = (ResultBuilder) ((FavoritesProvider) this.secondProvider).get();
                ResourcesProvider resourcesProvider = (ResourcesProvider) ((AppServiceProvider) this.dataSource).get();
                FiltersOrderOverrideConfigToggle filtersOrderOverrideConfigToggle = (FiltersOrderOverrideConfigToggle) ((TransactionsFeatureFactory) this.delegate).get();
                // A fresh VerticalInteractor is created on every call rather than taken from a
                // provider.
                VerticalInteractor verticalInteractor = new VerticalInteractor();
                return new OrderedFiltersUseCaseImpl(adSearchUseCase, resultBuilder, resourcesProvider, filtersOrderOverrideConfigToggle, verticalInteractor);
            default:
                // Only delegate is cast to a provider type here; the other three are called as
                // declared.
                SessionState sessionState = (SessionState) this.firstProvider.get();
                DeltaAdSearchDao deltaAdSearchDao = (DeltaAdSearchDao) this.secondProvider.get();
                SavedSearchesService savedSearchesService = (SavedSearchesService) this.dataSource.get();
                return new SavedSearchesInitializer(sessionState, deltaAdSearchDao, savedSearchesService, (DispatcherProvider) ((AdvBottomProvider) this.delegate).get());
        }
    }
}
