/*
 * Provider whose single instance is created by a holder class, which the JVM initializes once, on
 * the first getInstance() call.
 */
package it.subito.phoneverificationutilities.impl;

import app.address.Provider2;

/***
 * @see PhoneVerificationUtils
 */
public final class PhoneVerificationUtilsProvider implements Provider2 {

    public static PhoneVerificationUtilsProvider getInstance() {
        return PhoneVerificationUtilsProvider.PhoneVerificationUtilsInstanceHolder.getInstance();
    }

    /**
     * The provider is shared but its product is not: each call builds a new
     * PhoneVerificationUtils.
     */
    @Override
    public final Object get() {
        return new PhoneVerificationUtils();
    }

    private static final class PhoneVerificationUtilsInstanceHolder {

        private static final PhoneVerificationUtilsProvider INSTANCE =
                new PhoneVerificationUtilsProvider();

        static PhoneVerificationUtilsProvider getInstance() {
            return INSTANCE;
        }
    }
}
