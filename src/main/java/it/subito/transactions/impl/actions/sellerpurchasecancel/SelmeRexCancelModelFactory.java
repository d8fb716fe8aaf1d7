package it.subito.transactions.impl.actions.sellerpurchasecancel;

import app.transactions.di.DependencyProvider;
import app.providers.features.ServiceProvider;
import inject.ProviderFactory;
import inject.ValueProvider;
import app.integration.IntegrationState;
import app.providers7.AppServiceProvider;
import resources.ResourcesProvider;
import app.tracking.event.Tracker2;

import transactions.TransactionRemoteService;

public final class SelmeRexCancelModelFactory implements ProviderFactory {

    private final DependencyProvider cancelUseCaseProvider;

    private final ServiceProvider repositoryProvider;

    private final AppServiceProvider trackerProvider;

    private final ValueProvider dispatcherProvider;

    public SelmeRexCancelModelFactory(DependencyProvider cancelUseCaseProvider, ServiceProvider repositoryProvider, AppServiceProvider trackerProvider, ValueProvider dispatcherProvider) {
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
