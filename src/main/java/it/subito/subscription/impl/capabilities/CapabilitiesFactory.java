/*
 * A single shared factory whose get returns a fresh UserCapabilitiesErrorMapperImpl on every call.
 */
package it.subito.subscription.impl.capabilities;

import app.address.Provider2;

public final class CapabilitiesFactory implements Provider2 {
    public static CapabilitiesFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new UserCapabilitiesErrorMapperImpl();
    }

    /**
     * The JVM initialises the holder class only on the first getInstance call, so INSTANCE is
     * created lazily and exactly once.
     */
    private static final class SingletonHolder {
        private static final CapabilitiesFactory INSTANCE = new CapabilitiesFactory();

        static CapabilitiesFactory getInstance() {
            return INSTANCE;
        }
    }
}
