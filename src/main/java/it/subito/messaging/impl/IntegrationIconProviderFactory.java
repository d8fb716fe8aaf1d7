/*
 * Produces a fresh P2pIntegrationIconProvider per get() call; the factory itself is a lazily
 * created singleton, held by a nested class that the JVM initializes once on first access.
 */
package it.subito.messaging.impl;

import app.address.Provider2;

public final class IntegrationIconProviderFactory implements Provider2 {

    private static final class InstanceHolder {

        private static final IntegrationIconProviderFactory INSTANCE = new IntegrationIconProviderFactory();

        static IntegrationIconProviderFactory getInstance() {
            return INSTANCE;
        }
    }

    public static IntegrationIconProviderFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new P2pIntegrationIconProvider();
    }
}
