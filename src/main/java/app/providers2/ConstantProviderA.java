/*
 * Provider2 singleton whose get returns NoOpToggleProvider.INSTANCE, so anything wired to it
 * receives the no-op toggle provider.
 */
package app.providers2;

import app.address.Provider2;

import feature.toggles.NoOpToggleProvider;

public final class ConstantProviderA implements Provider2 {

    /**
     * Holder idiom: the JVM builds INSTANCE once, thread-safely, on the first getInstance call.
     */
    private static final class SingletonHolder {
        private static final ConstantProviderA INSTANCE = new ConstantProviderA();

        static ConstantProviderA getInstance() {
            return INSTANCE;
        }
    }

    public static ConstantProviderA getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public Object get() {
        return NoOpToggleProvider.INSTANCE;
    }
}
