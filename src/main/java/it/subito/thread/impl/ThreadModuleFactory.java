/*
 * Dagger factory held as one lazily created instance through InstanceHolder. Every get call
 * returns a new, memberless ThreadModule.
 */
package it.subito.thread.impl;

public final class ThreadModuleFactory implements dagger.internal.Factory {

    private static final class InstanceHolder {
        private static final ThreadModuleFactory instance = new ThreadModuleFactory();

        static ThreadModuleFactory getInstance() {
            return instance;
        }
    }

    public static ThreadModuleFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new ThreadModule();
    }
}
