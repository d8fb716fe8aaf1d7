/*
 * Builds one of three objects on demand, chosen by an integer kind fixed at construction: 0 yields
 * a BrameLinModelImpl, 1 an OrderedFiltersUseCaseImpl, and any other value a
 * SavedSearchesInitializer. The same four provider slots feed every branch, so what each slot must
 * supply depends on kind. Every get() call pulls from all four slots and returns a new instance.
 */
package app.bramelin;

import app.search.AdSearchUseCase;
import ads.labels.ResultBuilder;
import it.subito.selvora.impl.usecase.OrderedFiltersUseCaseImpl;
import it.subito.savedsearches.impl.SavedSearchesInitializer;
import it.subito.thread.api.DispatcherProvider;
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinModelImpl;
import transactions.toggles.BrameLinConfigToggle;
import transactions.toggles.TransactionsLinksToggle;
import app.integration.IntegrationState;
import toggles.listing.FiltersOrderOverrideConfigToggle;
import badge.counter.SavedSearchesService;
import savedsearch.delta.DeltaAdSearchDao;
import session.credentials.SessionState;
import resources.ResourcesProvider;
import javax.inject.Provider;
import vertical.VerticalInteractor;

public final class BrameLinModelProvider implements Provider {
    // 0: buyer protection model, 1: ordered filters use case, otherwise saved searches initializer
    private final int kind;
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider dataSource;
    private final Provider delegate;

    /**
     * Arguments are stored out of order: the fourth fills firstProvider, the fifth secondProvider,
     * the third dataSource and the second delegate. For kind 0 that means the fourth must yield
     * the links toggle and the second the config toggle.
     */
    public BrameLinModelProvider(int kind, Provider provider, Provider provider3, Provider supplier, Provider supplier2) {
        this.kind = kind;
        this.firstProvider = supplier;
        this.secondProvider = supplier2;
        this.dataSource = provider3;
        this.delegate = provider;
    }
    /**
     * Always selects the ordered-filters branch; here the first four arguments fill the slots in
     * order, so the first must yield an AdSearchUseCase and the fourth the filters order override
     * toggle.
     */
    public BrameLinModelProvider(Provider selvoRaProvider, Provider favoritesProvider, Provider appServiceProvider, Provider transactionsFeatureFactory, Provider errorMapper) {
        this.kind = 1;
        this.firstProvider = selvoRaProvider;
        this.secondProvider = favoritesProvider;
        this.dataSource = appServiceProvider;
        this.delegate = transactionsFeatureFactory;
    }

    /**
     * A slot that yields a type other than the one its branch expects fails with
     * ClassCastException at the cast.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                TransactionsLinksToggle transactionsLinksToggle = ((TransactionsLinksToggle) this.firstProvider.get());
                return new BrameLinModelImpl(transactionsLinksToggle, (IntegrationState) this.secondProvider.get(), (ResourcesProvider) this.dataSource.get(), (BrameLinConfigToggle) this.delegate.get());
            case 1:
                AdSearchUseCase adSearchUseCase = (AdSearchUseCase) this.firstProvider.get();
                ResultBuilder resultBuilder = (ResultBuilder) this.secondProvider.get();
                ResourcesProvider resourcesProvider = (ResourcesProvider) this.dataSource.get();
                FiltersOrderOverrideConfigToggle filtersOrderOverrideConfigToggle = (FiltersOrderOverrideConfigToggle) this.delegate.get();
                // Created directly rather than drawn from a provider, so each result gets its own
                // VerticalInteractor.
                VerticalInteractor verticalInteractor = new VerticalInteractor();
                return new OrderedFiltersUseCaseImpl(adSearchUseCase, resultBuilder, resourcesProvider, filtersOrderOverrideConfigToggle, verticalInteractor);
            default:
                SessionState sessionState = (SessionState) this.firstProvider.get();
                DeltaAdSearchDao deltaAdSearchDao = (DeltaAdSearchDao) this.secondProvider.get();
                SavedSearchesService savedSearchesService = (SavedSearchesService) this.dataSource.get();
                return new SavedSearchesInitializer(sessionState, deltaAdSearchDao, savedSearchesService, (DispatcherProvider) this.delegate.get());
        }
    }
}
