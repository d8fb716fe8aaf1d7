/*
 * Provider2 singleton whose get hands out NoOpToggleProvider.INSTANCE, supplying a no-op toggle
 * provider to its consumer.
 */
package app.providers2;

import app.address.Provider2;

import feature.toggles.NoOpToggleProvider;

public final class ConstantProviderB implements Provider2 {

    /**
     * The nested holder delays creation of INSTANCE until getInstance first touches it, and the
     * JVM guarantees a single build.
     */
    private static final class SingletonHolder {
        private static final ConstantProviderB INSTANCE = new ConstantProviderB();

        static ConstantProviderB getInstance() {
            return INSTANCE;
        }
    }

    public static ConstantProviderB getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public Object get() {
        return NoOpToggleProvider.INSTANCE;
    }
}
