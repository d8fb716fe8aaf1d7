/*
 * Factory that builds a fresh AdSearchParamsMapper on every get(), while the factory itself is one
 * lazily created instance reached through getInstance().
 */
package it.subito.search.impl.search;

public final class SingletonProvider2 implements dagger.internal.Factory {

    /**
     * The holder class initializes on its first access, so the JVM creates the instance once, on
     * the first call, even under concurrent calls.
     */
    public static SingletonProvider2 getInstance() {
        return SingletonProvider2.InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new AdSearchParamsMapper();
    }

    // Holds the shared instance returned by getInstance().
    private static final class InstanceHolder {

        private static final SingletonProvider2 instance;

        static SingletonProvider2 getInstance() {
            return SingletonProvider2.InstanceHolder.instance;
        }

        static {
            SingletonProvider2 provider = new SingletonProvider2();
            instance = provider;
        }
    }
}
