/*
 * Adapts the private shipment view model factory to the ViewModelFactory interface and wraps it
 * with FragmentProvider.create.
 */
package it.subito.adinshipment.impl.composable.privateshipment;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.address.FragmentProvider;

import it.subito.mviarchitecture.api.utils.ViewModelFactory;

public final class ShipmentPrivateViewModelCreator implements ViewModelFactory {
    private final ShipmentPrivateComposableViewModelFactory factory;

    /**
     * Package-private, so code outside this package goes through provideFactory.
     */
    ShipmentPrivateViewModelCreator(ShipmentPrivateComposableViewModelFactory shipmentPrivateComposableViewModelFactory) {
        this.factory = shipmentPrivateComposableViewModelFactory;
    }

    public static FragmentProvider provideFactory(ShipmentPrivateComposableViewModelFactory factory) {
        return FragmentProvider.create(new ShipmentPrivateViewModelCreator(factory));
    }

    @Override // it.subito.mviarchitecture.api.utils.ViewModelFactory
    public final ViewModel create(SavedStateHandle handle) {
        // Passes the handle unchanged, and the factory builds a new view model on every call.
        return this.factory.create(handle);
    }
}
