/*
 * Provider with a single instance held by its holder class; get() builds a new
 * ThrowableErrorMapper on every call instead of returning a shared one.
 */
package it.subito.favorites.impl.settings;

import app.address.Provider2;

public final class SettingsSingleton implements Provider2 {

    private static final class SingletonHolder {

        private static final SettingsSingleton INSTANCE = new SettingsSingleton();

        static SettingsSingleton getInstance() {
            return INSTANCE;
        }
    }

    public static SettingsSingleton getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override // app.address.Provider2
    public final Object get() {
        return new ThrowableErrorMapper();
    }
}
