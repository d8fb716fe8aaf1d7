/*
 * Returns a new ChangePasswordErrorMapper on every get call. Only the provider is shared, and the
 * holder class creates it on the first call to getInstance.
 */
package it.subito.settings.changepassword.impl.networking;

import app.address.Provider2;

public final class ErrorMapperProvider implements Provider2 {

    private static final class InstanceHolder {
        private static final ErrorMapperProvider INSTANCE = new ErrorMapperProvider();

        static ErrorMapperProvider get() {
            return INSTANCE;
        }
    }

    public static ErrorMapperProvider getInstance() {
        return InstanceHolder.get();
    }

    @Override 
    public final Object get() {
        return new ChangePasswordErrorMapper();
    }
}
