/*
 * Dagger factory held as one lazily created instance. Every get call creates a fresh
 * DefaultDispatcherProvider, which makes its own supervisor job.
 */
package it.subito.thread.impl;

public final class DispatcherProviderFactory implements dagger.internal.Factory {

    private static final class InstanceHolder {
        private static final DispatcherProviderFactory instance = new DispatcherProviderFactory();

        static DispatcherProviderFactory getInstance() {
            return instance;
        }
    }

    public static DispatcherProviderFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new DefaultDispatcherProvider();
    }
}
