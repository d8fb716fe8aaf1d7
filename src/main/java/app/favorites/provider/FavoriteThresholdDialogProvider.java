/*
 * Supplies a new FavoriteThresholdDialogFragment on each get call. The provider itself is one
 * shared instance, held by a nested class that the JVM initializes only when getInstance is first
 * called.
 */
package app.favorites.provider;

import app.address.Provider2;
import it.subito.favorites.impl.dialog.FavoriteThresholdDialogFragment;

public final class FavoriteThresholdDialogProvider implements Provider2 {
    public static FavoriteThresholdDialogProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    private static final class SingletonHolder {
        private static final FavoriteThresholdDialogProvider instance =
                new FavoriteThresholdDialogProvider();

        static FavoriteThresholdDialogProvider getInstance() {
            return instance;
        }
    }

    @Override
    public Object get() {
        return new FavoriteThresholdDialogFragment();
    }
}
