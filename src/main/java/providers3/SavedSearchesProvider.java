/*
 * Provider2 implementation that hands out a new SavedSearchErrorMapper on each get call, while the
 * provider itself is a lazily created singleton.
 */
package providers3;

import app.address.Provider2;

import it.subito.savedsearches.impl.SavedSearchErrorMapper;

public final class SavedSearchesProvider implements Provider2 {

    @Override
    public final Object get() {
        // Creates a new mapper on every call; nothing is cached.
        return new SavedSearchErrorMapper();
    }

    public static SavedSearchesProvider getInstance(){
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: INSTANCE is created when this class first initializes, on the first
     * getInstance call, and class initialization runs only once.
     */
    private static final class InstanceHolder{

        private static final SavedSearchesProvider INSTANCE = new SavedSearchesProvider();

        static SavedSearchesProvider getInstance(){ return INSTANCE; }
    }

}
