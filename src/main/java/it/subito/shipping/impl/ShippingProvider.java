/*
 * Dagger factory whose get() builds a new PriceFormatter on every call. The factory itself is a
 * single instance, created lazily the first time the nested holder class is loaded.
 */
package it.subito.shipping.impl;

/**
 * Provider that creates {@link PriceFormatter} instances.
 */
public final class ShippingProvider implements dagger.internal.Factory {

    public static ShippingProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    private static final class SingletonHolder {
        private static final ShippingProvider instance = new ShippingProvider();

        static ShippingProvider getInstance() {
            return instance;
        }
    }

    @Override
    public final Object get() {
        return new PriceFormatter();
    }
}
