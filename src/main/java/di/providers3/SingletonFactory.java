/*
 * One shared factory object, created lazily through Holder, whose get returns a new DefaultService
 * on every call, so only the factory is shared and never the service.
 */
package di.providers3;

import app.address.Provider2;

public final class SingletonFactory implements Provider2 {
    public static SingletonFactory create() {
        return Holder.getInstance();
    }

    public Object get() {
        return new DefaultService();
    }

    private static final class Holder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();

        static SingletonFactory getInstance() {
            return INSTANCE;
        }
    }
}
