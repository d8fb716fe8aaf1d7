/*
 * Dagger factory that hands out a new AdTypeResolverImpl on every get() call, reached through one
 * shared factory instance.
 */
package it.subito.deeplink.impl.search;

public final class AdTypeResolverProvider implements dagger.internal.Factory {
    public static AdTypeResolverProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new AdTypeResolverImpl();
    }

    /**
     * The JVM creates this holder's instance lazily, on the first getInstance() call.
     */
    private static final class InstanceHolder {
        private static final AdTypeResolverProvider instance = new AdTypeResolverProvider();

        static AdTypeResolverProvider getInstance() {
            return instance;
        }
    }
}
