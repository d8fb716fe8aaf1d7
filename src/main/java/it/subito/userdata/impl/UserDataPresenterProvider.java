/*
 * Dagger factory reached through one lazily created shared instance in a nested holder class; each
 * get call still returns a separate new UserDataErrorMapperImpl.
 */
package it.subito.userdata.impl;

public final class UserDataPresenterProvider implements dagger.internal.Factory {

    public static UserDataPresenterProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    private static final class SingletonHolder {

        private static final UserDataPresenterProvider INSTANCE = new UserDataPresenterProvider();

        static UserDataPresenterProvider getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    @Override
    public final Object get() {
        return new UserDataErrorMapperImpl();
    }
}
