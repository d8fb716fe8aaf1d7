/*
 * One Provider2 class that builds three unrelated objects, picked by the kind given at
 * construction. The two stored providers are cast to different concrete types for each kind, so a
 * ServiceProvider works only when kind and provider types agree. A mismatch shows up as
 * ClassCastException on the first get, not in the constructor.
 */
package it.subito.fenlato.impl.list;

import api.RemoteApi;
import app.preconditions.Preconditions2;
import app.address.Provider2;
import app.address.Provider3;
import app.adin.MiscHelpers;
import app.factories.PaymentCoordinatorProvider;
import app.util2.Supplier;
import badge.CyleRenDataSource;
import coordinator.PaymentCoordinatorFactory;
import errors2.Environment2;
import errors2.ServiceFactory;
import it.subito.thread.api.DispatcherProvider;
import it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase.CyviRelFinalizeUseCase2;
import network.ServiceFactoryProvider;
import okhttp3.Authenticator;
import payout.PayoutServiceFactory;
import threading.DispatcherProviderFactory;
import transactions.PayoutService;

public final class ServiceProvider implements Provider2 {
    // Selects which object get() builds.
    public final int kind;
    /**
     * Read as a source of CyleRenDataSource for kind 0, as a PayoutServiceFactory for kind 1, and
     * as a ServiceFactoryProvider otherwise.
     */
    private final Provider3 firstProvider;
    /**
     * A DispatcherProviderFactory for kind 0 and a PaymentCoordinatorFactory for kind 1. For other
     * kinds only its plain get is used, and the result is cast to Environment2.
     */
    private final Supplier secondProvider;

    public ServiceProvider(int i, Provider3 provider, Supplier supplier) {
        this.kind = i;
        this.firstProvider = provider;
        this.secondProvider = supplier;
    }

    /**
     * Creates the RemoteApi service from the factory with OkHttp's Authenticator.NONE, so
     * authentication challenges are not answered. The service is passed to
     * Preconditions2.checkNotNull before it is returned.
     */
    public static RemoteApi provideRemoteApi(ServiceFactory serviceFactory, Environment2 environment) {
        RemoteApi remoteApi = serviceFactory.createService(RemoteApi.class, MiscHelpers.requireEnvironment(serviceFactory, "retrofitServiceFactory", environment, "environment"), Authenticator.NONE);
        Preconditions2.checkNotNull(remoteApi);
        return remoteApi;
    }

    @Override
    public final Object get() {
        // Each call builds a new object. Kind 0 gives a FenlaToRepositoryImpl, 1 gives a
        // CyviRelFinalizeUseCase2, and any other value gives the RemoteApi.
        switch (this.kind) {
            case 0:
                {
                    CyleRenDataSource dataSource = (CyleRenDataSource) this.firstProvider.get();
                    DispatcherProvider dispatcherProvider = (DispatcherProvider) ((DispatcherProviderFactory) this.secondProvider).get();
                    return new FenlaToRepositoryImpl(dataSource, dispatcherProvider);
                }
            case 1:
                {
                    PayoutService payoutService = (PayoutService) ((PayoutServiceFactory) this.firstProvider).get();
                    PaymentCoordinatorProvider coordinatorProvider = (PaymentCoordinatorProvider) ((PaymentCoordinatorFactory) this.secondProvider).get();
                    return new CyviRelFinalizeUseCase2(payoutService, coordinatorProvider);
                }
            default:
                return provideRemoteApi((ServiceFactory) ((ServiceFactoryProvider) this.firstProvider).get(), (Environment2) this.secondProvider.get());
        }
    }
}
