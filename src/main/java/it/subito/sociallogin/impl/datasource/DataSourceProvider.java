/*
 * Supplies Facebook login data sources. create() returns one shared provider from a lazily
 * initialised holder, while each get() call builds a new FacebookLoginDataSourceImpl, so callers
 * never share a data source through it.
 */
package it.subito.sociallogin.impl.datasource;

import app.address.Provider2;

public final class DataSourceProvider implements Provider2 {

    public static DataSourceProvider create() {
        return DataSourceProvider.SingletonHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new FacebookLoginDataSourceImpl();
    }

    private static final class SingletonHolder {
        private static final DataSourceProvider INSTANCE = new DataSourceProvider();

        static DataSourceProvider getInstance() {
            return INSTANCE;
        }
    }
}
