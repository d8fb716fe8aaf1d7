/*
 * Dagger factory kept as one lazily created instance in InstanceHolder. Every get call builds and
 * returns a new ThrottlerImpl.
 */
package it.subito.thread.impl;

public final class CoroutineHelperFactory implements dagger.internal.Factory {

    private static final class InstanceHolder {
        private static final CoroutineHelperFactory instance = new CoroutineHelperFactory();

        static CoroutineHelperFactory getInstance() {
            return instance;
        }
    }

    public static CoroutineHelperFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new ThrottlerImpl();
    }
}
