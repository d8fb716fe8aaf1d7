/*
 * Supplies activation error mappers. create() returns one shared provider from a holder class, and
 * each get() call returns a new AccountActivationErrorMapper as an untyped Object.
 */
package it.subito.signup.impl.accountactivation.network;

import app.address.Provider2;

public final class AccountActivationApiProvider implements Provider2 {

    public static AccountActivationApiProvider create() {
        return AccountActivationApiProvider.SingletonHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new AccountActivationErrorMapper();
    }

    /**
     * The JVM initialises this holder on the first getInstance() call, and class initialisation is
     * thread-safe, so exactly one provider is created.
     */
    private static final class SingletonHolder {
        private static final AccountActivationApiProvider INSTANCE = new AccountActivationApiProvider();

        static AccountActivationApiProvider getInstance() {
            return INSTANCE;
        }
    }
}
