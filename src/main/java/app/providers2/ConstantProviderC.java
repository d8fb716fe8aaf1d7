/*
 * Provider2 singleton that answers every get with NoOpToggleProvider.INSTANCE, so its consumer
 * gets no-op toggles.
 */
package app.providers2;

import app.address.Provider2;

import feature.toggles.NoOpToggleProvider;

public final class ConstantProviderC implements Provider2 {

    /**
     * INSTANCE is created lazily and exactly once by JVM class initialisation when getInstance
     * first uses this holder.
     */
    private static final class SingletonHolder {
        private static final ConstantProviderC INSTANCE = new ConstantProviderC();

        static ConstantProviderC getInstance() {
            return INSTANCE;
        }
    }

    public static ConstantProviderC getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public Object get() {
        return NoOpToggleProvider.INSTANCE;
    }
}
