/*
 * Serves one shared provider object whose get call builds a fresh RandomIdProvider each time.
 */
package app.provider;

import app.address.Provider2;

public final class SingletonProvider2 implements Provider2 {
    /**
     * The JVM initializes this holder class only on the first getInstance call, and only once.
     */
    private static final class InstanceHolder {
        private static final SingletonProvider2 INSTANCE = new SingletonProvider2();

        static SingletonProvider2 getInstance() {
            return INSTANCE;
        }
    }

    public static SingletonProvider2 getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        // A new object on every call, so callers never share one RandomIdProvider.
        return new RandomIdProvider();
    }
}
