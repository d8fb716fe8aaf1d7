/*
 * Hands out a fresh MessagingResourceProvider on each get(); the provider itself exists once,
 * built the first time getInstance() causes the JVM to initialize the nested holder class.
 */
package it.subito.messaging.impl;

import app.address.Provider2;
import app.marker.MessagingResourceProvider;

public final class ClockProvider implements Provider2 {

    private static final class InstanceHolder {

        private static final ClockProvider INSTANCE = new ClockProvider();

        static ClockProvider getInstance() {
            return INSTANCE;
        }
    }

    public static ClockProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new MessagingResourceProvider();
    }
}
