/*
 * Dagger factory kept as one lazily created instance in InstanceHolder. Every get call builds a
 * new AppInitializer.
 */
package it.subito.thread.impl;

public final class AppInitializerFactory implements dagger.internal.Factory {

    private static final class InstanceHolder {
        private static final AppInitializerFactory instance = new AppInitializerFactory();

        static AppInitializerFactory getInstance() {
            return instance;
        }
    }

    public static AppInitializerFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new AppInitializer();
    }
}
