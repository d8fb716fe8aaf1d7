/*
 * Builds the private shipment view model from a DispatcherProvider pulled from the stored provider
 * and the given SavedStateHandle.
 */
package it.subito.adinshipment.impl.composable.privateshipment;

import androidx.lifecycle.SavedStateHandle;

import app.home.advbottom.AdvBottomProvider;

import it.subito.thread.api.DispatcherProvider;

public final class ShipmentPrivateComposableViewModelFactory {
    private final AdvBottomProvider threadProvider;

    public ShipmentPrivateComposableViewModelFactory(AdvBottomProvider advBottomProvider) {
        this.threadProvider = advBottomProvider;
    }

    public final ShipmentPrivateComposableViewModel create(SavedStateHandle handle) {
        // get is called on every create, and the result must be a DispatcherProvider or the cast
        // fails.
        return new ShipmentPrivateComposableViewModel((DispatcherProvider) this.threadProvider.get(), handle);
    }
}
