/*
 * A single provider whose get() builds one of two unrelated objects, chosen by the mode passed to
 * its constructor. Mode 0 builds a TiresiasSuggestionsRepositoryImpl; every other mode builds a
 * FullShippingStateValidationUseCase. Both branches read the same six dependency fields but cast
 * them to different concrete provider classes, so the providers handed in must match the chosen
 * mode. A mismatch is not detected at construction and surfaces as a ClassCastException on the
 * first get(). Each call creates a new object.
 */
package it.subito.search.impl;

import ad.toggles.NoQueryLabelSearchSuggestionsToggle;
import adv.toggles.AllowedTypologiesToggleProvider;
import app.address.Provider2;
import app.address.Provider3;
import app.billing.BillingInfoRepository;
import app.complaint.ProviderFactory;
import app.factories.AdTypeArgProvider;
import app.factories.PaymentCoordinatorProvider;
import it.subito.common.ui.widget.ComponentProvider;
import app.factory2.ServiceFactory;
import app.features.di.UseCaseProvider;
import app.integration.IntegrationState;
import app.toggles.savedsearches.SavedSearchesToggleFactory;
import app.util2.Supplier;
import performance.PerformanceTrackListener;
import search.api.AutocompleteApi;
import search.di.AutocompleteApiProvider;
import state.StateBuilder;
import toggles.listing.OrderByToggle;
import toggles.listing.SearchSuggestionsAllowedTypologiesToggle;
import transactions.PayoutService;
import transactions.TransactionAddressService;
import it.subito.phoneverificationwidget.di.AuthenticationSourceFactory;
import it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase.FullShippingStateValidationUseCase;
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase;
import it.subito.transactions.impl.proximity.usecase.GetBaseRatePricesUseCase;

public final class SearchUseCaseProvider implements Provider2 {
    /**
     * Selects the branch in get(). Only 0 is tested, so any other value, including a negative one,
     * takes the default branch.
     */
    public final int mode;
    private final Provider2 dependencyProvider;
    private final Provider3 sourceProvider;
    private final Provider2 secondaryProvider;
    private final Provider2 tertiaryProvider;
    private final Supplier repositoryProvider;
    private final Provider2 quaternaryProvider;

    /**
     * Parameters map in order onto the six provider fields, with the mode last. Their declared
     * types are loose, so the concrete types actually required are the ones get() casts to in the
     * branch for that mode.
     */
    public SearchUseCaseProvider(Provider2 provider2, Provider3 provider3, Provider2 provider22, Provider2 provider23, Supplier supplier, Provider2 provider24, int i) {
        this.mode = i;
        this.dependencyProvider = provider2;
        this.sourceProvider = provider3;
        this.secondaryProvider = provider22;
        this.tertiaryProvider = provider23;
        this.repositoryProvider = supplier;
        this.quaternaryProvider = provider24;
    }

    @Override // app.address.Provider2
    public final Object get() {
        switch (this.mode) {
            case 0:
                // In mode 0 each field is first cast to a specific provider class and its get()
                // result then cast to the repository's argument type; for example
                // dependencyProvider must be an AdTypeArgProvider whose get() returns a
                // StateBuilder.
                StateBuilder stateBuilder = (StateBuilder) ((AdTypeArgProvider) this.dependencyProvider).get();
                AutocompleteApi autocompleteApi = (AutocompleteApi) ((AutocompleteApiProvider) this.sourceProvider).get();
                SearchSuggestionsAllowedTypologiesToggle searchSuggestionsAllowedTypologiesToggle = (SearchSuggestionsAllowedTypologiesToggle) ((AllowedTypologiesToggleProvider) this.secondaryProvider).get();
                OrderByToggle orderByToggle = (OrderByToggle) ((ComponentProvider) this.tertiaryProvider).get();
                // repositoryProvider is a plain Supplier, so only its result is cast, not the
                // supplier itself.
                PerformanceTrackListener tracker = (PerformanceTrackListener) this.repositoryProvider.get();
                NoQueryLabelSearchSuggestionsToggle noQueryLabelSearchSuggestionsToggle = (NoQueryLabelSearchSuggestionsToggle) ((UseCaseProvider) this.quaternaryProvider).get();
                return new TiresiasSuggestionsRepositoryImpl(stateBuilder, autocompleteApi, searchSuggestionsAllowedTypologiesToggle, orderByToggle, tracker, noQueryLabelSearchSuggestionsToggle);
            default:
                // The default branch casts the same fields to other classes, for instance
                // dependencyProvider to ProviderFactory, so providers wired for mode 0 would
                // already fail at this first cast.
                ProviderFactory providerFactory = (ProviderFactory) this.dependencyProvider;
                TransactionAddressService transactionAddressService = (TransactionAddressService) providerFactory.get();
                // sourceProvider is called through its Provider3 interface without first being
                // cast to a concrete class; only its result is cast.
                BillingInfoRepository billingInfoRepository = (BillingInfoRepository) this.sourceProvider.get();
                AuthenticationSourceFactory authenticationSourceFactory = (AuthenticationSourceFactory) this.secondaryProvider;
                GetBaseRatePricesUseCase getBaseRatePricesUseCase = (GetBaseRatePricesUseCase) authenticationSourceFactory.get();
                SavedSearchesToggleFactory savedSearchesToggleFactory = (SavedSearchesToggleFactory) this.tertiaryProvider;
                PayoutService payoutService = (PayoutService) savedSearchesToggleFactory.get();
                ServiceFactory serviceFactory = (ServiceFactory) this.repositoryProvider;
                GetTransactionUseCase getTransactionUseCase = (GetTransactionUseCase) serviceFactory.get();
                PaymentCoordinatorProvider paymentCoordinatorProvider = (PaymentCoordinatorProvider) this.quaternaryProvider;
                IntegrationState integrationState = (IntegrationState) paymentCoordinatorProvider.get();
                // The six values are passed in the constructor's parameter order, each already
                // cast to the type that position expects.
                return new FullShippingStateValidationUseCase(transactionAddressService, billingInfoRepository, getBaseRatePricesUseCase, payoutService, getTransactionUseCase, integrationState);
        }
    }
}
