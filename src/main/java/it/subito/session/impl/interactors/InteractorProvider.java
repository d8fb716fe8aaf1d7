/*
 * Dagger factory that builds one of two objects from the same four stored providers, chosen by
 * kind. The providers are reused by position, so what each must supply depends on kind. Every
 * result is cast, so a caller must pair each kind with providers of the matching types.
 */
package it.subito.session.impl.interactors;

import dagger.internal.Provider;
import account.api.LogoutApi;
import account.api.SessionApi;
import session.credentials.CredentialsHandler;
import session.credentials.SessionState;
import app.factories.TransactionArgsProvider;
import app.integration.IntegrationState;
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseModelImpl;
import resources.ResourcesProvider;
import app.mellatec.provider.NewPasswordFactory;
import app.tracking.event.Tracker2;
import transactions.TransactionRemoteService;

public final class InteractorProvider implements dagger.internal.Factory {

    /**
     * Selects the branch in get(): 0 takes one path and every other value takes the other.
     */
    public final int kind;
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider parentProvider;
    private final Provider handlerProvider;

    /**
     * Parameter order differs from the field order: parentProvider comes second and the first and
     * second providers come last, so call sites must follow this signature.
     */
    public InteractorProvider(int kind, javax.inject.Provider parentProvider, Provider handlerProvider, javax.inject.Provider firstProvider, javax.inject.Provider secondProvider) {
        super();
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.parentProvider = parentProvider;
        this.handlerProvider = handlerProvider;
    }

    // Kind 0 builds the session interactor, any other kind the buyer sale refuse model.
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                CredentialsHandler credentialsHandler = (CredentialsHandler)this.firstProvider.get();
                SessionState sessionState = (SessionState)this.secondProvider.get();
                LogoutApi logoutApi = (LogoutApi)this.parentProvider.get();
                // handlerProvider is cast to NewPasswordFactory before get(), so for kind 0 it
                // must be that concrete class or a ClassCastException is thrown.
                SessionApi sessionApi = (SessionApi)((NewPasswordFactory)this.handlerProvider).get();
                return new SessionInteractorImpl(credentialsHandler, sessionState, logoutApi, sessionApi);
            default:
                // For non-zero kinds, firstProvider must be a TransactionArgsProvider, because it
                // is cast before get() is called.
                IntegrationState integrationState = (IntegrationState)((TransactionArgsProvider)this.firstProvider).get();
                TransactionRemoteService transactionRemoteService = (TransactionRemoteService)this.secondProvider.get();
                ResourcesProvider resourcesProvider = (ResourcesProvider)this.parentProvider.get();
                // Here handlerProvider is used through the dagger Provider interface without a
                // concrete cast.
                Tracker2 tracker = (Tracker2)this.handlerProvider.get();
                return new BuyerSaleRefuseModelImpl(integrationState, transactionRemoteService, resourcesProvider, tracker);
        }
    }
}
