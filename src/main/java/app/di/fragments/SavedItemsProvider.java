/*
 * Hands out SavedSectionsState objects through Provider2. The provider itself is one shared
 * instance that is created lazily, while every get() call builds a new state constructed with 0.
 */
package app.di.fragments;

import app.address.Provider2;

import it.subito.saved.impl.SavedSectionsState;

public final class SavedItemsProvider implements Provider2 {

    public static SavedItemsProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new SavedSectionsState(0);
    }

    private static final class SingletonHolder {

        private static final SavedItemsProvider instance = new SavedItemsProvider();

        static SavedItemsProvider getInstance() {
            return instance;
        }
    }
}
