/*
 * Builds the carriers view model from five injected providers and a SavedStateHandle given by the
 * caller. Each create call asks every provider for a value, casts it to the type the constructor
 * needs, and constructs a new view model with the handle.
 */
package it.subito.adinshipment.impl.composable.carriers;

import androidx.lifecycle.SavedStateHandle;

import renravel.AdInInpostDetailToggle;
import renravel.AdInInpostDetailToggleProvider;

import app.home.advbottom.AdvBottomProvider;
import app.intent2.IntentExtrasProvider;
import app.intent2.UserIdSourceProvider;
import app.providers7.AppServiceProvider;

import it.subito.adinshipment.impl.domain.Shipping;
import it.subito.shipping.api.configuration.ShippingConfiguration;
import it.subito.thread.api.DispatcherProvider;

import resources.ResourcesProvider;

public final class ShipmentCarriersComposableViewModelFactory {
    /**
     * Supplies the DispatcherProvider, whatever its field name suggests.
     */
    private final AdvBottomProvider threadProvider;
    /**
     * Supplies the ShippingConfiguration.
     */
    private final IntentExtrasProvider configurationProvider;
    /**
     * Supplies the ResourcesProvider.
     */
    private final AppServiceProvider userProvider;
    /**
     * Supplies the Shipping domain object.
     */
    private final UserIdSourceProvider shippingProvider;
    /**
     * Supplies the AdInInpostDetailToggle.
     */
    private final AdInInpostDetailToggleProvider tracerProvider;

    public ShipmentCarriersComposableViewModelFactory(AdvBottomProvider advBottomProvider, IntentExtrasProvider intentExtrasProvider, AppServiceProvider appServiceProvider, UserIdSourceProvider userIdSourceProvider, AdInInpostDetailToggleProvider tracerProvider) {
        this.threadProvider = advBottomProvider;
        this.configurationProvider = intentExtrasProvider;
        this.userProvider = appServiceProvider;
        this.shippingProvider = userIdSourceProvider;
        this.tracerProvider = tracerProvider;
    }

    public final ShipmentCarriersComposableViewModel create(SavedStateHandle handle) {
        AdvBottomProvider advBottomProvider = this.threadProvider;
        IntentExtrasProvider intentExtrasProvider = this.configurationProvider;
        AppServiceProvider appServiceProvider = this.userProvider;
        UserIdSourceProvider userIdSourceProvider = this.shippingProvider;
        AdInInpostDetailToggleProvider tracerProvider = this.tracerProvider;
        // get is called on each provider for every create, and a provider that returns a different
        // type fails with ClassCastException here.
        return new ShipmentCarriersComposableViewModel((DispatcherProvider) advBottomProvider.get(), handle, (ShippingConfiguration) intentExtrasProvider.get(), (ResourcesProvider) appServiceProvider.get(), (Shipping) userIdSourceProvider.get(), (AdInInpostDetailToggle) tracerProvider.get());
    }
}
