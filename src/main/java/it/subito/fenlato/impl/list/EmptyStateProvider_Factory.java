/*
 * Supplies FenlaToPlaceholder objects: create hands out one shared factory, and get builds a fresh
 * placeholder on every call.
 */
package it.subito.fenlato.impl.list;

import app.address.Provider2;

public final class EmptyStateProvider_Factory implements Provider2 {

    /**
     * The JVM initializes this holder class only on the first call to instance(), so the singleton
     * is created lazily and thread-safely.
     */
    private static final class InstanceHolder {
        private static final EmptyStateProvider_Factory INSTANCE = new EmptyStateProvider_Factory();

        static EmptyStateProvider_Factory instance() {
            return INSTANCE;
        }
    }

    @Override
    public final Object get() {
        return new FenlaToPlaceholder();
    }

    public static EmptyStateProvider_Factory create() {
        return InstanceHolder.instance();
    }
}
