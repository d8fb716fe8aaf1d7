/*
 * A factory with no state, reached through a holder singleton. Its get() returns a new
 * UriNormalizer on every call.
 */
package it.subito.deeplink.impl.resolution;

public final class ResolutionRouterFactory implements dagger.internal.Factory {
    public static ResolutionRouterFactory getInstance() {
        return ResolutionRouterFactory.SingletonHolder.getInstance();
    }
    @Override
    public final Object get() {
        return new UriNormalizer();
    }

    /**
     * The JVM initializes the holder class only when getInstance first touches it. INSTANCE is
     * therefore created once and lazily, under the class-initialization lock.
     */
    private static final class SingletonHolder {
        private static final ResolutionRouterFactory INSTANCE = new ResolutionRouterFactory();
        static ResolutionRouterFactory getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
