/*
 * Hands out one shared factory, created when getInstance first touches the nested holder class;
 * each get call on that factory then builds and returns a new LoginExceptionMapperImpl.
 */
package it.subito.login.impl.repository;

import app.address.Provider2;

public final class LoginRepositoryFactory implements Provider2 {

    private static final class InstanceHolder {

        private static final LoginRepositoryFactory instance = new LoginRepositoryFactory();

        static LoginRepositoryFactory getInstance() {
            return instance;
        }
    }

    public static LoginRepositoryFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new LoginExceptionMapperImpl();
    }
}
