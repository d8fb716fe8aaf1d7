/*
 * Provides one shared provider instance whose get builds a new DeepLinkUrlSession on every call.
 */
package app.factory3;

import app.address.Provider2;

public final class SingletonProvider2 implements Provider2 {
    public static SingletonProvider2 getInstance() {
        return Holder.getInstance();
    }

    @Override // app.address.Provider2
    public final Object get() {
        return new DeepLinkUrlSession();
    }

    /**
     * The JVM initializes Holder once, on the first getInstance call, so every caller gets the
     * same INSTANCE.
     */
    private static final class Holder {
        private static final SingletonProvider2 INSTANCE = new SingletonProvider2();

        static SingletonProvider2 getInstance() {
            return INSTANCE;
        }
    }
}
