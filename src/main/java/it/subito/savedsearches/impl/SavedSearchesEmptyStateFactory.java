/*
 * Lazily created singleton provider whose get() returns a new empty-state object on every call.
 */
package it.subito.savedsearches.impl;

import app.address.Provider2;

public final class SavedSearchesEmptyStateFactory implements Provider2 {

    /**
     * The holder class loads only on the first getInstance call, and JVM class initialization runs
     * once, so concurrent callers all receive the same instance.
     */
    private static final class InstanceHolder {

        private static final SavedSearchesEmptyStateFactory INSTANCE = new SavedSearchesEmptyStateFactory();

        static SavedSearchesEmptyStateFactory instance() {
            return INSTANCE;
        }
    }

    public static SavedSearchesEmptyStateFactory getInstance() {
        return InstanceHolder.instance();
    }

    @Override
    public final Object get() {
        return new SavedSearchesEmptyState();
    }
}
