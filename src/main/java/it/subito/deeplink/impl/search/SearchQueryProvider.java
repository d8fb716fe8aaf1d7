/*
 * Dagger factory that creates a new QueryExtractorImpl on each get() call, with a single shared
 * factory from getInstance().
 */
package it.subito.deeplink.impl.search;

public final class SearchQueryProvider implements dagger.internal.Factory {
    public static SearchQueryProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new QueryExtractorImpl();
    }

    /**
     * Holder idiom: the shared factory is built on first access to this class.
     */
    private static final class InstanceHolder {
        private static final SearchQueryProvider instance = new SearchQueryProvider();

        static SearchQueryProvider getInstance() {
            return instance;
        }
    }
}
