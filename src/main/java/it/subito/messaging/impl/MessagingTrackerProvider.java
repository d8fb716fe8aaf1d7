/*
 * Each get() returns a new ActionResourceProvider; the provider instance itself is a singleton
 * that the nested holder class creates on the first getInstance() call.
 */
package it.subito.messaging.impl;

import messaging.ui.ActionResourceProvider;
import app.address.Provider2;

public final class MessagingTrackerProvider implements Provider2 {

    private static final class InstanceHolder {

        private static final MessagingTrackerProvider INSTANCE = new MessagingTrackerProvider();

        static MessagingTrackerProvider getInstance() {
            return INSTANCE;
        }
    }

    public static MessagingTrackerProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new ActionResourceProvider();
    }
}
