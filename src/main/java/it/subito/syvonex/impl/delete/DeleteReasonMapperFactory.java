/*
 * Supplies DeleteReasonMapperImpl instances through Provider2, and the factory itself is one
 * shared instance.
 */
package it.subito.syvonex.impl.delete;

import app.address.Provider2;

public final class DeleteReasonMapperFactory implements Provider2 {

    /**
     * The holder class is initialised on the first getInstance call, and the JVM makes that
     * initialisation thread-safe.
     */
    private static final class InstanceHolder {

        private static final DeleteReasonMapperFactory instance = new DeleteReasonMapperFactory();

        static DeleteReasonMapperFactory getInstance() {
            return instance;
        }
    }

    public static DeleteReasonMapperFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        // Builds a new mapper on every call; nothing is cached.
        return new DeleteReasonMapperImpl();
    }
}
