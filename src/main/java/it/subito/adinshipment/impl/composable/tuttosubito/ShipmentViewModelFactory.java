/*
 * Builds ShipmentTuttoSubitoComposableViewModel instances by combining a caller-supplied
 * SavedStateHandle with a dispatcher provider, a Shipping and a ShippingConfiguration taken from
 * three injected factories.
 */
package it.subito.adinshipment.impl.composable.tuttosubito;

import androidx.lifecycle.SavedStateHandle;

import it.subito.adinshipment.impl.domain.Shipping;
import it.subito.shipping.api.configuration.ShippingConfiguration;
import it.subito.thread.api.DispatcherProvider;

import shippingmodule.ShippingConfigurationFactory;
import shippingmodule.ShippingFactory;
import threadmodule.DispatcherProviderFactory;

public final class ShipmentViewModelFactory {
    private final DispatcherProviderFactory threadProvider;
    private final ShippingFactory shippingProvider;
    private final ShippingConfigurationFactory configurationProvider;

    public ShipmentViewModelFactory(DispatcherProviderFactory threadProvider, ShippingFactory shippingProvider, ShippingConfigurationFactory configurationProvider) {
        this.threadProvider = threadProvider;
        this.shippingProvider = shippingProvider;
        this.configurationProvider = configurationProvider;
    }

    /**
     * The handle is passed straight through to the view model without being read here.
     */
    public final ShipmentTuttoSubitoComposableViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // Each factory is asked on every createViewModel call, not once in the constructor. Its
        // result is cast to the expected type, so a factory that returns another type fails here
        // with ClassCastException.
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadProvider.get();
        Shipping shipping = (Shipping) this.shippingProvider.get();
        ShippingConfiguration configuration = (ShippingConfiguration) this.configurationProvider.get();
        return new ShipmentTuttoSubitoComposableViewModel(dispatcherProvider, savedStateHandle, shipping, configuration);
    }
}
