/*
 * Dagger factory held as one lazily created instance through InstanceHolder. Every get call
 * returns a new CallErrorMapper.
 */
package it.subito.tos.impl;

public final class ToSAcceptanceMapperFactory implements dagger.internal.Factory {

    private static final class InstanceHolder {
        private static final ToSAcceptanceMapperFactory instance = new ToSAcceptanceMapperFactory();

        static ToSAcceptanceMapperFactory getInstance() {
            return instance;
        }
    }

    public static ToSAcceptanceMapperFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new CallErrorMapper();
    }
}
