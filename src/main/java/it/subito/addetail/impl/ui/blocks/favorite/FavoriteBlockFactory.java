/*
 * Dagger factory that returns a new FavoriteBlockSpec on every get call. The factory itself is a
 * singleton, created on first access to the nested holder class.
 */
package it.subito.addetail.impl.ui.blocks.favorite;

import dagger.internal.Factory;

public final class FavoriteBlockFactory implements Factory {

    private static final class SingletonHolder {
        private static final FavoriteBlockFactory INSTANCE = new FavoriteBlockFactory();

        static FavoriteBlockFactory instance() {
            return INSTANCE;
        }
    }

    public static FavoriteBlockFactory getInstance() {
        return SingletonHolder.instance();
    }

    @Override
    public final Object get() {
        return new FavoriteBlockSpec();
    }
}
