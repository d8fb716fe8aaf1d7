/*
 * A single shared factory, created when the nested Holder class is first initialized on the first
 * getInstance call; its get builds a fresh Item on every call.
 */
package app.di.singletons;

import app.address.Provider2;

public final class SingletonFactory implements Provider2 {

    private static final class Holder {

        /**
         * Created during Holder's class initialization, so it is built once and only when first
         * requested.
         */
        private static final SingletonFactory instance = new SingletonFactory();

        static SingletonFactory getInstance() {
            return instance;
        }
    }

    public static SingletonFactory getInstance() { // thread-safe without locks
        return Holder.getInstance();
    }

    @Override
    public final Object get() {
        return new Item();
    }
}
