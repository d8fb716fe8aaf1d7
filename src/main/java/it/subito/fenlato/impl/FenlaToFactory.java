/*
 * Builds one of three different objects from two injected providers, chosen by the type code fixed
 * at construction. On each call, get builds the button model for 0, the seller-offer onboarding
 * model for 1, and the preferred-place provider for any other value. The two-argument constructor
 * sets type 2, so it always yields the preferred-place provider.
 */
package it.subito.fenlato.impl;

import androidx.datastore.core.DataStore;

import app.home.advbottom.AdvBottomProvider;
import app.di2.SwitchingProvider;
import dagger.internal.Factory;
import app.integration.IntegrationState;
import app.tracking.event.Tracker2;

import badge.CyleRenDataSource;

import it.subito.thread.api.DispatcherProvider;
import it.subito.transactions.impl.actions.selleroffer.onboarding.SellerOfferOnboardingModelImpl;
import it.subito.transactions.impl.proximity.autocomplete.datastore.PreferredPlaceProviderImpl;

import session.credentials.SessionState;

public final class FenlaToFactory implements Factory {

	private final javax.inject.Provider contextProvider;
	private final javax.inject.Provider dependencyProvider;
    public final int type;

    public FenlaToFactory(javax.inject.Provider contextProvider, javax.inject.Provider dependencyProvider) {
        this.type = 2;
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public FenlaToFactory(int type, javax.inject.Provider contextProvider, javax.inject.Provider dependencyProvider) {
        this.type = type;
        this.dependencyProvider = dependencyProvider;
        this.contextProvider = contextProvider;
    }

	@Override
	public Object get() {
		switch (type) {
            case 0:
                // This branch needs contextProvider itself to be an AdvBottomProvider, whose get
                // result is cast to DispatcherProvider. Any other provider type throws
                // ClassCastException here.
                return new CyleRenButtonModelImpl((CyleRenDataSource)dependencyProvider.get(), (DispatcherProvider)((AdvBottomProvider)contextProvider).get());
            case 1:
                return new SellerOfferOnboardingModelImpl((IntegrationState)((SwitchingProvider)dependencyProvider).get(), (Tracker2)contextProvider.get());
            default:
                return new PreferredPlaceProviderImpl((DataStore)contextProvider.get(), (SessionState)dependencyProvider.get());
		}
	}
}
