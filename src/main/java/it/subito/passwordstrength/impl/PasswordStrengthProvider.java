/*
 * Provider that hands out a new CallErrorMapper on every get() call. Its own single instance lives
 * in a holder class, which the JVM initializes once, on the first getInstance() call.
 */
package it.subito.passwordstrength.impl;

import app.address.Provider2;

public final class PasswordStrengthProvider implements Provider2 {

    public static PasswordStrengthProvider getInstance() {
        return PasswordStrengthProvider.PasswordStrengthInstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new CallErrorMapper();
    }

    private static final class PasswordStrengthInstanceHolder {

        private static final PasswordStrengthProvider INSTANCE = new PasswordStrengthProvider();

        static PasswordStrengthProvider getInstance() {
            return INSTANCE;
        }
    }

}
