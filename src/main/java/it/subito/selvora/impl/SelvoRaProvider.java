/*
 * A provider whose get() returns a new AdSearchFilterUpdater on every call; its one shared
 * instance is created by the JVM when InstanceHolder is first initialized, on the first
 * getInstance() call.
 */
package it.subito.selvora.impl;

import app.address.Provider2;

public final class SelvoRaProvider implements Provider2 {

    @Override
    public final Object get() {
        return new AdSearchFilterUpdater();
    }

    public static SelvoRaProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    private static final class InstanceHolder {

        private static final SelvoRaProvider instance = new SelvoRaProvider();

        static SelvoRaProvider getInstance() {
            return instance;
        }
    }
}
