/*
 * Provider2 whose one shared instance is created lazily by a holder class on the first getInstance
 * call, while each get still builds a new AdEventBus.
 */
package ads;

import app.address.Provider2;

public final class SingletonProvider2 implements Provider2 {

    public static SingletonProvider2 getInstance() {
        return SingletonHolder.getInstance();
    }

    private static final class SingletonHolder {

        static SingletonProvider2 getInstance() {
            return INSTANCE;
        }

        private static final SingletonProvider2 INSTANCE = new SingletonProvider2();
    }

    @Override
    public final Object get() {
        return new AdEventBus();
    }
}
