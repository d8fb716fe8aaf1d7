/*
 * Supplies a new FavoritesErrorMapper built with true on every get call. The provider is a single
 * instance created lazily through the nested holder class on the first getInstance call.
 */
package app.favorites.provider;

import app.address.Provider2;
import it.subito.favorites.impl.FavoritesErrorMapper;

public final class FavoritesVisibleProvider implements Provider2 {
    public static FavoritesVisibleProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    private static final class SingletonHolder {
        private static final FavoritesVisibleProvider instance = new FavoritesVisibleProvider();

        static FavoritesVisibleProvider getInstance() {
            return instance;
        }
    }

    @Override
    public Object get() {
        return new FavoritesErrorMapper(true);
    }
}
