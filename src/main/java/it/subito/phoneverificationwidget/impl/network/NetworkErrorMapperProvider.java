/*
 * Singleton provider whose single instance is created by a holder class when getInstance() is
 * first called. Its get() builds a new NetworkErrorMapper2 every time, so each caller receives its
 * own mapper.
 */
package it.subito.phoneverificationwidget.impl.network;

import app.address.Provider2;

public final class NetworkErrorMapperProvider implements Provider2 {

    public static NetworkErrorMapperProvider getInstance() {
        return NetworkErrorMapperProvider.NetworkErrorMapperInstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new NetworkErrorMapper2();
    }

    private static final class NetworkErrorMapperInstanceHolder {

        private static final NetworkErrorMapperProvider INSTANCE =
                new NetworkErrorMapperProvider();

        static NetworkErrorMapperProvider getInstance() {
            return INSTANCE;
        }
    }
}
