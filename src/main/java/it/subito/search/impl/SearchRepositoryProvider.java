/*
 * Exposes one shared provider through a lazily initialized holder class, while get() returns a new
 * TownsAutocompleteNavigatorImpl on every call.
 */
package it.subito.search.impl;

import app.address.Provider2;

public final class SearchRepositoryProvider implements Provider2 {

    public static SearchRepositoryProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override // app.address.Provider2
    public final Object get() {
        return new TownsAutocompleteNavigatorImpl();
    }

    /**
     * The JVM initializes this nested class only on its first use, so INSTANCE is created once and
     * lazily without explicit locking.
     */
    private static final class SingletonHolder {

        private static final SearchRepositoryProvider INSTANCE = new SearchRepositoryProvider();

        static SearchRepositoryProvider getInstance() {
            return INSTANCE;
        }
    }
}
