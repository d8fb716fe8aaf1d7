/*
 * A single provider object, made lazily through Holder on the first create call, whose get returns
 * a new ShopContactMapper each time.
 */
package shop.mapper;

import app.address.Provider2;

public final class SingletonProvider2 implements Provider2 {
    public static SingletonProvider2 create() {
        return Holder.getInstance();
    }

    public Object get() {
        return new ShopContactMapper();
    }

    private static final class Holder {
        private static final SingletonProvider2 INSTANCE = new SingletonProvider2();

        static SingletonProvider2 getInstance() {
            return INSTANCE;
        }
    }
}
