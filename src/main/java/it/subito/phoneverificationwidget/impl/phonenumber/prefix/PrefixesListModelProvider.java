/*
 * Single shared provider whose get() creates a new PrefixesListModelImpl on every call, while
 * getInstance always returns the same provider object.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.prefix;

import app.address.Provider2;

public final class PrefixesListModelProvider implements Provider2 {
    public static PrefixesListModelProvider getInstance() {
        return PrefixesListModelHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new PrefixesListModelImpl();
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the single provider is
     * created lazily.
     */
    private static final class PrefixesListModelHolder {
        private static final PrefixesListModelProvider instance = new PrefixesListModelProvider();

        static PrefixesListModelProvider getInstance() {
            return instance;
        }
    }
}
