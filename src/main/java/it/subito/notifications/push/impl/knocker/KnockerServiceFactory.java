/*
 * One Provider2 class that serves two unrelated objects, chosen by id: 0 builds a
 * KnockerNotificationFactoryImpl from a Context and an IntentRouter, and any other value builds a
 * HyperwalletTokenProviderImpl from a DispatcherProvider and a PayoutService. Each get() creates a
 * new object.
 */
package it.subito.notifications.push.impl.knocker;

import android.content.Context;

import app.home.advbottom.AdvBottomProvider;
import app.address.Provider2;
import app.injection.ContextProvider;
import modules.IntentRouterProvider;
import navigation.IntentRouter;
import payout.PayoutServiceProvider;
import transactions.PayoutService;

import it.subito.thread.api.DispatcherProvider;
import it.subito.transactions.impl.hyperwallet.HyperwalletTokenProviderImpl;

public final class KnockerServiceFactory implements Provider2 {

    // Selects which dependency get() builds
    public final int id;

    private final Provider2 firstProvider;

    private final Provider2 secondProvider;

    public KnockerServiceFactory(Provider2 firstProvider, Provider2 secondProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Each branch casts the stored providers to specific provider types before calling get(),
        // so id must match what was passed in; for example, id 0 with the AdvBottomProvider and
        // PayoutServiceProvider pair throws ClassCastException.
        switch (this.id) {
            case 0:
                {
                    Context context = (Context) ((ContextProvider) this.firstProvider).get();
                    IntentRouter router = (IntentRouter) ((IntentRouterProvider) this.secondProvider).get();
                    return new KnockerNotificationFactoryImpl(context, router);
                }
            default:
                {
                    DispatcherProvider dispatcherProvider = (DispatcherProvider) ((AdvBottomProvider) this.firstProvider).get();
                    PayoutService payoutService = (PayoutService) ((PayoutServiceProvider) this.secondProvider).get();
                    return new HyperwalletTokenProviderImpl(dispatcherProvider, payoutService);
                }
        }
    }
}
