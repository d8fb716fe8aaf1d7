/*
 * Dagger factory that creates the request screen's model from four injected providers.
 */
package it.subito.transactions.impl.actions.close.request;

import app.integration.IntegrationState;
import app.tracking.event.Tracker2;

import it.subito.thread.api.DispatcherProvider;

import transactions.PaymentService;

import navigation.NavigatorProvider;

/**
 * Builds a new TorveToRequestModelImpl on each get, reading a fresh value from every
 * provider.
 */
public final class TorveToRequestModelFactory implements dagger.internal.Factory {

    public TorveToRequestModelFactory(javax.inject.Provider disputeRepository, dagger.internal.Provider requestProvider, javax.inject.Provider threadRepository, NavigatorProvider userSession) {
        this.disputeRepository = disputeRepository;
        this.requestProvider = requestProvider;
        this.threadRepository = threadRepository;
        this.userSession = userSession;
    }

    /**
     * Its value is passed to the model as the PaymentService.
     */
    private final javax.inject.Provider disputeRepository;
    /**
     * Supplies the Tracker2.
     */
    private final dagger.internal.Provider requestProvider;
    /**
     * Supplies the DispatcherProvider.
     */
    private final javax.inject.Provider threadRepository;
    /**
     * Supplies the IntegrationState; its get result is cast to that type.
     */
    private final NavigatorProvider userSession;

    @Override
    public final Object get() {
        // All four values are fetched first, in field order, and only then cast, so a value of the
        // wrong type throws ClassCastException before the model is built.
        Object obj = disputeRepository.get();
        Object obj2 = requestProvider.get();
        Object obj3 = threadRepository.get();
        Object obj4 = userSession.get();

        // The constructor takes state, tracker, dispatcher and payment service in that order,
        // which differs from the order in which they are fetched.
        return new TorveToRequestModelImpl((IntegrationState) obj4, (Tracker2) obj2, (DispatcherProvider) obj3, (PaymentService) obj);
    }
}
