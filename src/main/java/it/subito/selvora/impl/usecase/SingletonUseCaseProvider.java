/*
 * Provides one lazily created shared provider whose get() returns a new CategoryFilterTypeResolver
 * on each call.
 */
package it.subito.selvora.impl.usecase;

import app.address.Provider2;

public final class SingletonUseCaseProvider implements Provider2 {

    private final static class InstanceHolder {
        private static final SingletonUseCaseProvider instance = new SingletonUseCaseProvider();

        static SingletonUseCaseProvider getInstance() {
            return instance;
        }

        private InstanceHolder() {
        }
    }

    /**
     * The first call loads the holder class, which builds the instance once; every later call
     * returns that same provider.
     */
    public static SingletonUseCaseProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new CategoryFilterTypeResolver();
    }
}
