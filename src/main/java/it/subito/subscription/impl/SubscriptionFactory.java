/*
 * Builds a new GetUserSubscriptionStatusUseCaseImpl on every get call and resolves all five
 * dependencies at that moment, not when the factory is constructed. Four of the providers return
 * Object and are cast to the constructor's parameter types, while the session supplier is already
 * typed.
 */
package it.subito.subscription.impl;

import app.providers2.SubscriptionProvider;

import app.providers8.DependencyProvider;

import app.address.Provider2;

import it.subito.subscription.impl.capabilities.UserCapabilitiesRepository;

import app.model.info.NamedItem;

import app.providers.MultiGestionaliCategoriesRolloutToggle;
import app.providers.MultiProvider;

import app.screen.args.ActivityDependencyProvider;

import session.credentials.SessionState;

import app.subscription.SubscriptionSource;

import app.util2.Supplier;

public final class SubscriptionFactory implements Provider2 {
    /**
     * Supplies the NamedItem that is passed as the use case's first argument.
     */
    private final DependencyProvider billingProvider;
    private final Supplier<SessionState> sessionManager;
    private final ActivityDependencyProvider subscriptionSource;
    private final MultiProvider priceApi;
    private final SubscriptionProvider assetsProvider;

    public SubscriptionFactory(DependencyProvider billingProvider, Supplier sessionManager, ActivityDependencyProvider subscriptionSource, MultiProvider priceApi, SubscriptionProvider assetsProvider) {
        this.billingProvider = billingProvider;
        this.sessionManager = sessionManager;
        this.subscriptionSource = subscriptionSource;
        this.priceApi = priceApi;
        this.assetsProvider = assetsProvider;
    }

    @Override // app.address.Provider2
    public final Object get() {
        // The argument order must match the use case constructor. A provider that yields a
        // different type fails here with ClassCastException, not at wiring time.
        return new GetUserSubscriptionStatusUseCaseImpl((NamedItem) this.billingProvider.get(), this.sessionManager.get(), (SubscriptionSource) this.subscriptionSource.get(), (MultiGestionaliCategoriesRolloutToggle) this.priceApi.get(), (UserCapabilitiesRepository) this.assetsProvider.get());
    }
}
