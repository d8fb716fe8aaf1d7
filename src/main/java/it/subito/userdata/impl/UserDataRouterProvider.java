/*
 * Dagger factory reached through one lazily created shared instance in a nested holder class; each
 * get call returns a separate new NameValidator.
 */
package it.subito.userdata.impl;

public final class UserDataRouterProvider implements dagger.internal.Factory {

    public static UserDataRouterProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    private static final class SingletonHolder {

        private static final UserDataRouterProvider INSTANCE = new UserDataRouterProvider();

        static UserDataRouterProvider getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    @Override
    public final Object get() {
        return new NameValidator();
    }
}
