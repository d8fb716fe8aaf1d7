/*
 * Returns a new SubitoInboxFragmentFactory on every get(); only the provider is a singleton,
 * created on first use when getInstance() triggers initialization of the nested holder class.
 */
package it.subito.messaging.impl;

import app.address.Provider2;

public final class InboxFragmentFactoryProvider implements Provider2 {

    private static final class InstanceHolder {

        private static final InboxFragmentFactoryProvider INSTANCE = new InboxFragmentFactoryProvider();

        static InboxFragmentFactoryProvider getInstance() {
            return INSTANCE;
        }
    }

    public static InboxFragmentFactoryProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new SubitoInboxFragmentFactory();
    }
}
