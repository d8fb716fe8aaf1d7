/*
 * Dagger factory that creates a fresh CategoryIdResolverImpl on each get() call, while
 * getInstance() returns one shared factory.
 */
package it.subito.deeplink.impl.search;

public final class CategoryIdResolverProvider implements dagger.internal.Factory {
    public static CategoryIdResolverProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new CategoryIdResolverImpl();
    }

    /**
     * The holder class delays building the shared factory until getInstance() is first called,
     * relying on JVM class initialisation.
     */
    private static final class InstanceHolder {
        private static final CategoryIdResolverProvider instance = new CategoryIdResolverProvider();

        static CategoryIdResolverProvider getInstance() {
            return instance;
        }
    }
}
