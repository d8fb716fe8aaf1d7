/*
 * Provider2 factory for search source stores, reached through getInstance; the lazily created
 * singleton holds no state itself.
 */
package app.search;

import app.address.Provider2;

/**
 * Search state provider (singleton); each get() returns a new SearchSourceStoreImpl.
 */
public final class SearchStateProvider implements Provider2 {

    /**
     * Holder idiom: the JVM builds INSTANCE once, on the first getInstance call.
     */
    private static final class SingletonHolder {
        private static final SearchStateProvider INSTANCE = new SearchStateProvider();

        static SearchStateProvider getInstance() {
            return INSTANCE;
        }
    }

    public static SearchStateProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public Object get() {
        // A caller that needs a shared store must keep the returned object, because calling get
        // again gives another one.
        return new SearchSourceStoreImpl();
    }
}
