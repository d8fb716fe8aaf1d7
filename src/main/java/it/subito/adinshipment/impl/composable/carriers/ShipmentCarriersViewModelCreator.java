/*
 * Adapts the carriers view model factory to the ViewModelFactory interface and wraps it with
 * FragmentProvider.create.
 */
package it.subito.adinshipment.impl.composable.carriers;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.address.FragmentProvider;

import it.subito.mviarchitecture.api.utils.ViewModelFactory;

public final class ShipmentCarriersViewModelCreator implements ViewModelFactory {
    private final ShipmentCarriersComposableViewModelFactory factory;

    /**
     * Package-private, so code outside this package goes through provideFactory.
     */
    ShipmentCarriersViewModelCreator(ShipmentCarriersComposableViewModelFactory shipmentCarriersComposableViewModelFactory) {
        this.factory = shipmentCarriersComposableViewModelFactory;
    }

    public static FragmentProvider provideFactory(ShipmentCarriersComposableViewModelFactory factory) {
        return FragmentProvider.create(new ShipmentCarriersViewModelCreator(factory));
    }

    @Override // it.subito.mviarchitecture.api.utils.ViewModelFactory
    public final ViewModel create(SavedStateHandle handle) {
        // Each call builds a new view model for the handle it is given.
        return this.factory.create(handle);
    }
}
