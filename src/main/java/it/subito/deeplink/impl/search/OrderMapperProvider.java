/*
 * Dagger factory that creates a fresh OrderMapperImpl on each get() call, with one shared factory
 * returned by getInstance().
 */
package it.subito.deeplink.impl.search;

public final class OrderMapperProvider implements dagger.internal.Factory {
    public static OrderMapperProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new OrderMapperImpl();
    }

    /**
     * Lazily initialised holder for that shared factory.
     */
    private static final class InstanceHolder {
        private static final OrderMapperProvider instance = new OrderMapperProvider();

        static OrderMapperProvider getInstance() {
            return instance;
        }
    }
}
