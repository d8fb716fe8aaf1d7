/*
 * Supplies a new HiddenInboxToolbarRouting on every get() call, while the provider itself is one
 * shared instance created lazily through the nested holder class.
 */
package it.subito.messaging.impl;

import app.address.Provider2;

public final class AdMessagingProvider implements Provider2 {

    private static final class InstanceHolder {

        private static final AdMessagingProvider INSTANCE = new AdMessagingProvider();

        static AdMessagingProvider getInstance() {
            return INSTANCE;
        }
    }

    public static AdMessagingProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new HiddenInboxToolbarRouting();
    }
}
