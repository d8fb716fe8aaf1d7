/*
 * Dagger factory with one lazily created shared instance, held by a nested holder class; each get
 * call still returns a separate new ServerErrorFormMapperImpl.
 */
package it.subito.userdata.impl;

public final class UserDataInteractorProvider implements dagger.internal.Factory {

    public static UserDataInteractorProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    private static final class SingletonHolder {

        private static final UserDataInteractorProvider INSTANCE = new UserDataInteractorProvider();

        static UserDataInteractorProvider getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    @Override
    public final Object get() {
        return new ServerErrorFormMapperImpl();
    }
}
