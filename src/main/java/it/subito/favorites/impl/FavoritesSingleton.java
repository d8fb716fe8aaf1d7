/*
 * Provider whose one instance is created when the holder class is first initialized, on the first
 * getInstance() call, while get() returns a new FavoritesDefault on every call.
 */
package it.subito.favorites.impl;

import app.address.Provider2;

public final class FavoritesSingleton implements Provider2 {

    private static final class SingletonHolder {

        private static final FavoritesSingleton INSTANCE = new FavoritesSingleton();

        static FavoritesSingleton getInstance() {
            return INSTANCE;
        }
    }

    public static FavoritesSingleton getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override // app.address.Provider2
    public final Object get() {
        return new FavoritesDefault();
    }
}
