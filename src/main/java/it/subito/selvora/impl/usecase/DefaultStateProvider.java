/*
 * Serves one shared provider, created lazily through the holder class on the first getInstance(),
 * whose get() builds a new SearchSortOrderResolver on every call.
 */
package it.subito.selvora.impl.usecase;

import app.address.Provider2;

public final class DefaultStateProvider implements Provider2 {

    /**
     * Class initialisation runs this holder's initialiser once, on first use, so getInstance()
     * needs no locking.
     */
    private final static class InstanceHolder {
        private static final DefaultStateProvider instance = new DefaultStateProvider();

        static DefaultStateProvider getInstance() {
            return instance;
        }

        private InstanceHolder() {
        }
    }

    public static DefaultStateProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new SearchSortOrderResolver();
    }
}
