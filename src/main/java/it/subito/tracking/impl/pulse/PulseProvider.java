/*
 * Dagger factory singleton held in a lazily initialized holder class; its get() builds a fresh
 * SessionIdProvider on every call, so the instances it returns are not shared.
 */
package it.subito.tracking.impl.pulse;

import dagger.internal.Factory;

public final class PulseProvider implements Factory {

    private static final class InstanceHolder {
        private static final PulseProvider INSTANCE = new PulseProvider();

        static PulseProvider getInstance() {
            return INSTANCE;
        }
    }

    public static PulseProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public Object get() {
        return new SessionIdProvider();
    }
}
