/*
 * Each get() creates a new SystemMessageStyleProvider, while this provider is one shared instance
 * that the JVM builds when the holder class is first touched.
 */
package it.subito.messaging.impl;

import app.address.Provider2;

public final class InboxViewModelProvider implements Provider2 {

    private static final class InstanceHolder {

        private static final InboxViewModelProvider INSTANCE = new InboxViewModelProvider();

        static InboxViewModelProvider getInstance() {
            return INSTANCE;
        }
    }

    public static InboxViewModelProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new SystemMessageStyleProvider();
    }
}
