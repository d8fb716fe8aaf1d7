/*
 * One shared factory, created when the nested holder class is first initialised through
 * getInstance; its get returns a new Counter on every call.
 */
package adv.tracking;

import app.address.Provider2;

public final class SingletonFactory implements Provider2 {
    public static SingletonFactory getInstance() {
        return SingletonFactory.SingletonHolder.get2();
    }

    @Override
    public final Object get() {
        return new Counter();
    }

    private static final class SingletonHolder {
        private static final SingletonFactory instance = new SingletonFactory();

        static SingletonFactory get2() {
            return instance;
        }
    }
}
