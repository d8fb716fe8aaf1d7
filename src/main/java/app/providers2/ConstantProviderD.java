/*
 * Provider2 singleton returning NoOpToggleProvider.INSTANCE from get, giving its consumer the
 * no-op toggle provider.
 */
package app.providers2;

import app.address.Provider2;

import feature.toggles.NoOpToggleProvider;

public final class ConstantProviderD implements Provider2 {

    /**
     * Lazy holder: JVM class loading builds INSTANCE once, on the first getInstance call, without
     * explicit locking.
     */
    private static final class SingletonHolder {
        private static final ConstantProviderD INSTANCE = new ConstantProviderD();

        static ConstantProviderD getInstance() {
            return INSTANCE;
        }
    }

    public static ConstantProviderD getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public Object get() {
        return NoOpToggleProvider.INSTANCE;
    }
}
