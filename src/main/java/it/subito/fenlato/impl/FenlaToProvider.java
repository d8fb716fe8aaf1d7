/*
 * Shares one FenlaToProvider through a holder class that creates it on the first getInstance call.
 * Its get still builds a new DefaultErrorMapper every time.
 */
package it.subito.fenlato.impl;

import dagger.internal.Factory;

public final class FenlaToProvider implements Factory {

    public static FenlaToProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    private static final class InstanceHolder {
        private static final FenlaToProvider INSTANCE = new FenlaToProvider();

        static FenlaToProvider getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public Object get() {
        return new DefaultErrorMapper();
    }
}
