/*
 * Supplies a new FavoritesErrorMapper built with false on every get call. The provider is a single
 * instance created lazily through the nested holder class on the first getInstance call.
 */
package app.favorites.provider;

import app.address.Provider2;
import it.subito.favorites.impl.FavoritesErrorMapper;

public final class FavoritesHiddenProvider implements Provider2 {
    public static FavoritesHiddenProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    private static final class SingletonHolder {
        private static final FavoritesHiddenProvider instance = new FavoritesHiddenProvider();

        static FavoritesHiddenProvider getInstance() {
            return instance;
        }
    }

    @Override
    public Object get() {
        return new FavoritesErrorMapper(false);
    }
}
