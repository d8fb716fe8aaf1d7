/*
 * Builds a SelmeRexCancelModelImpl on demand from four injected providers, in the role of a
 * Provider2. The providers are kept as given and each one is read on every get(). Whether two
 * models share a dependency therefore depends on that provider's own scope.
 */
package it.subito.transactions.impl.actions.sellerpurchasecancel;

import app.address.Provider2;
import javax.inject.Provider;
import app.integration.IntegrationState;
import resources.ResourcesProvider;
import app.tracking.event.Tracker2;

import transactions.TransactionRemoteService;

public final class SelmeRexCancelModelFactory implements Provider2 {

    private final Provider<?> cancelUseCaseProvider;

    private final Provider<?> repositoryProvider;

    private final Provider<?> trackerProvider;

    private final Provider<?> dispatcherProvider;

    /**
     * Stores the providers without calling them, so nothing is resolved until get() runs.
     */
    public SelmeRexCancelModelFactory(Provider<?> cancelUseCaseProvider, Provider<?> repositoryProvider, Provider<?> trackerProvider, Provider<?> dispatcherProvider) {
        this.cancelUseCaseProvider = cancelUseCaseProvider;
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Each call builds a new model. The providers are read in constructor order: IntegrationState,
     * TransactionRemoteService, ResourcesProvider, Tracker2. A provider that returns a different
     * type fails here with ClassCastException.
     */
    @Override
    public Object get() {
        IntegrationState objGet = (IntegrationState) this.cancelUseCaseProvider.get();
        TransactionRemoteService objGet2 = (TransactionRemoteService) this.repositoryProvider.get();
        ResourcesProvider objGet3 = (ResourcesProvider) this.trackerProvider.get();
        Tracker2 objGet4 = (Tracker2) this.dispatcherProvider.get();
        return new SelmeRexCancelModelImpl(objGet, objGet2, objGet3, objGet4);
    }
}
