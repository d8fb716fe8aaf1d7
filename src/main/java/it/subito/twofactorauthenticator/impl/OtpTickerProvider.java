/*
 * The provider's get returns a new CountdownTimerImpl on every call. getInstance hands out one
 * shared provider, created the first time InstanceHolder is used.
 */
package it.subito.twofactorauthenticator.impl;

import dagger.internal.Provider;

public final class OtpTickerProvider implements Provider {

    @Override
    public final Object get() {
        return new CountdownTimerImpl();
    }

    public static OtpTickerProvider getInstance() {
        return OtpTickerProvider.InstanceHolder.getInstance();
    }

    private static final class InstanceHolder {

        private static final OtpTickerProvider instance = new OtpTickerProvider();

        static OtpTickerProvider getInstance() {
            return instance;
        }
    }
}
