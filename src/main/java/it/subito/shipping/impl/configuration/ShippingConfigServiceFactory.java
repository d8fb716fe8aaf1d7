/*
 * Dagger factory that, on each get(), pulls a config service and a dispatcher provider from its
 * two injected providers. It wires them into a new ShippingConfigurationRepositoryImpl, so every
 * call gets its own repository.
 */
package it.subito.shipping.impl.configuration;

import it.subito.thread.api.DispatcherProvider;

/**
 * Factory creating {@link ShippingConfigurationRepositoryImpl} from the config service
 * and the dispatcher provider.
 */
public final class ShippingConfigServiceFactory implements dagger.internal.Factory {

    private final Cb.c configServiceProvider;

    private final U9.c threadApiProvider;

    public ShippingConfigServiceFactory(Cb.c shippingConfigServiceProvider, U9.c threadApiProvider) {
        this.configServiceProvider = shippingConfigServiceProvider;
        this.threadApiProvider = threadApiProvider;
    }

    @Override
    public final Object get() {
        // Both casts are unchecked. If a provider returns an object of another type, get() fails
        // here with a ClassCastException instead of building the repository.
        ShippingConfigService shippingConfigService = (ShippingConfigService)configServiceProvider.get();
        DispatcherProvider dispatcherProvider = (DispatcherProvider)threadApiProvider.get();
        return new ShippingConfigurationRepositoryImpl(shippingConfigService, dispatcherProvider);
    }
}
