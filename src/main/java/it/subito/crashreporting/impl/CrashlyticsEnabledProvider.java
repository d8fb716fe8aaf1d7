/*
 * Creates a fresh CrashlyticsEnabledUseCase on each get, with isDev and isDebug both false.
 */
package it.subito.crashreporting.impl;

import app.address.Provider2;

public final class CrashlyticsEnabledProvider implements Provider2 {
    @Override
    public final Object get() {
        boolean isDev = false;
        boolean isDebug = false;
        return new CrashlyticsEnabledUseCase(isDev, isDebug);
    }
}
