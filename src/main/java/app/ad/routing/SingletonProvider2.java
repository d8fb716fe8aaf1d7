/*
 * Provider2 that returns a new Marker2 on every get call, while create hands out one shared
 * provider instance kept in a nested holder class.
 */
package app.ad.routing;

import app.address.Provider2;

public final class SingletonProvider2 implements Provider2 {

    public SingletonProvider2() {
    }

    public static SingletonProvider2 create() {
        return SingletonProvider2.Holder.instance();
    }

    @Override
    public final Object get() {
        return new Marker2();
    }

    /**
     * The JVM initializes Holder only when instance() first runs, and class initialization happens
     * once, so INSTANCE is created once on first use.
     */
    private static final class Holder {
        private static final SingletonProvider2 INSTANCE = new SingletonProvider2();

        static SingletonProvider2 instance() {
            return INSTANCE;
        }
    }
}
