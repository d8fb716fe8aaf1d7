/*
 * Singleton provider that returns a new AppsFlyerParamsMapper from each get call.
 */
package it.subito.tracking.impl.appsflyer;

import app.address.Provider2;

public final class AppsFlyerFactory implements Provider2 {

    public static AppsFlyerFactory getInstance() {
        return AppsFlyerInstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new AppsFlyerParamsMapper();
    }

    /**
     * The holder class delays creating the shared instance until getInstance first runs, and JVM
     * class initialization ensures it is created once.
     */
    private static final class AppsFlyerInstanceHolder {
        private static final AppsFlyerFactory INSTANCE = new AppsFlyerFactory();

        static AppsFlyerFactory getInstance() {
            return INSTANCE;
        }
    }
}
