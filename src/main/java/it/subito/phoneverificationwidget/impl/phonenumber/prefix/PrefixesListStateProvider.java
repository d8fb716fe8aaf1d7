/*
 * Single shared provider whose get() returns a new PrefixesListState2 on each call, so callers
 * never share a state object.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.prefix;

import app.address.Provider2;

public final class PrefixesListStateProvider implements Provider2 {
    public static PrefixesListStateProvider getInstance() {
        return PrefixesListStateHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new PrefixesListState2();
    }

    /**
     * The JVM initializes this holder on first getInstance use, which creates the one provider
     * lazily.
     */
    private static final class PrefixesListStateHolder {
        private static final PrefixesListStateProvider instance = new PrefixesListStateProvider();

        static PrefixesListStateProvider getInstance() {
            return instance;
        }
    }
}
