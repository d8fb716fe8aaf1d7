/*
 * Hands out one shared factory, created on first use of the nested holder class; its get call
 * returns a new ResumeLoginExceptionMapperImpl every time, never a cached one.
 */
package it.subito.login.impl.repository;

import app.address.Provider2;

public final class SessionStoreFactory implements Provider2 {

    private static final class InstanceHolder {

        private static final SessionStoreFactory instance = new SessionStoreFactory();

        static SessionStoreFactory getInstance() {
            return instance;
        }
    }

    public static SessionStoreFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new ResumeLoginExceptionMapperImpl();
    }
}
