/*
 * Lazily created singleton provider whose get() returns a new KnockerEmptyState each call, so
 * handed-out states are never shared.
 */
package it.subito.notifications.push.impl.knocker;

import app.address.Provider2;

public final class KnockerStateProvider implements Provider2 {

    /**
     * Holder class that defers creating INSTANCE until the first getInstance() call.
     */
    private static final class KnockerStateHolder {

        private static final KnockerStateProvider INSTANCE = new KnockerStateProvider();

        static KnockerStateProvider getInstance() {
            return INSTANCE;
        }
    }

    public static KnockerStateProvider getInstance() {
        return KnockerStateHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new KnockerEmptyState();
    }
}
