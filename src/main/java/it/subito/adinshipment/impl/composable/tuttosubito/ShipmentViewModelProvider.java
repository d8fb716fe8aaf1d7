/*
 * Adapts ShipmentViewModelFactory to the ViewModelFactory interface: each create call delegates to
 * createViewModel with the given SavedStateHandle.
 */
package it.subito.adinshipment.impl.composable.tuttosubito;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import inject.InstanceHolder;
import it.subito.mviarchitecture.api.utils.ViewModelFactory;

public final class ShipmentViewModelProvider implements ViewModelFactory {
    private final ShipmentViewModelFactory factory;

    ShipmentViewModelProvider(ShipmentViewModelFactory shipmentViewModelFactory) {
        this.factory = shipmentViewModelFactory;
    }

    /**
     * The constructor is package-private, so code outside this package gets the provider only
     * through this method, wrapped in an InstanceHolder.
     */
    public static InstanceHolder create(ShipmentViewModelFactory factory) {
        return InstanceHolder.of(new ShipmentViewModelProvider(factory));
    }

    @Override
    public final ViewModel create(SavedStateHandle savedStateHandle) {
        return this.factory.createViewModel(savedStateHandle);
    }
}
