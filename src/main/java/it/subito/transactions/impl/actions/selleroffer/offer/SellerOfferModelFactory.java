/*
 * Dagger factory that builds the seller-offer model implementation from seven injected providers.
 * Each get() call asks every provider for a value and constructs a new SellerOfferModelImpl, so
 * the factory caches nothing itself.
 */
package it.subito.transactions.impl.actions.selleroffer.offer;

import app.home.advbottom.AdvBottomProvider;
import app.factory2.ServiceFactory;
import app.providers.features.ServiceProvider;
import app.integration.IntegrationState;
import integrationstate.IntegrationStateFactory;
import app.providers7.AppServiceProvider;
import resources.ResourcesProvider;
import transactions.toggles.TransactionsFeatureFactory;
import transactions.toggles.TransactionsPurchasePriceRangeToggle;
import app.tracking.event.Tracker2;
import transactions.TransactionRemoteService;

import it.subito.thread.api.DispatcherProvider;
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase;

public final class SellerOfferModelFactory implements dagger.internal.Factory {
    /**
     * Each field holds the constructor argument at the same position. get() casts its value to the
     * type expected in the matching model-constructor slot.
     */
    private final IntegrationStateFactory integrationStateProvider;
    private final AdvBottomProvider dispatcherProvider;
    private final AppServiceProvider resourcesProvider;
    private final ServiceFactory getTransactionUseCaseProvider;
    private final TransactionsFeatureFactory purchasePriceRangeToggleProvider;
    private final ServiceProvider transactionRemoteServiceProvider;
    private final dagger.internal.Provider trackerProvider;

    public SellerOfferModelFactory(IntegrationStateFactory integrationStateFactory, AdvBottomProvider advBottomProvider, AppServiceProvider appServiceProvider, ServiceFactory serviceFactory, TransactionsFeatureFactory transactionsFeatureFactory, ServiceProvider serviceProvider, dagger.internal.Provider provider) {
        this.integrationStateProvider = integrationStateFactory;
        this.dispatcherProvider = advBottomProvider;
        this.resourcesProvider = appServiceProvider;
        this.getTransactionUseCaseProvider = serviceFactory;
        this.purchasePriceRangeToggleProvider = transactionsFeatureFactory;
        this.transactionRemoteServiceProvider = serviceProvider;
        this.trackerProvider = provider;
    }

    @Override
    public final Object get() {
        // The integration state is fetched first, before the other providers are asked.
        Object obj = this.integrationStateProvider.get();
        IntegrationState integrationState = (IntegrationState) obj;
        // Arguments go to the model in positional constructor order, each cast to its expected
        // type. A provider that yields another type therefore fails here with ClassCastException.
        return new SellerOfferModelImpl(integrationState, (DispatcherProvider) this.dispatcherProvider.get(), (ResourcesProvider) this.resourcesProvider.get(), (GetTransactionUseCase) this.getTransactionUseCaseProvider.get(), (TransactionsPurchasePriceRangeToggle) this.purchasePriceRangeToggleProvider.get(), (TransactionRemoteService) this.transactionRemoteServiceProvider.get(), (Tracker2) this.trackerProvider.get());
    }
}
