/*
 * The provider's get builds a new ServicePointsMapModelImpl on every call. getInstance returns one
 * shared provider object, which the JVM creates the first time InstanceHolder is used.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.map;

import dagger.internal.Provider;

public final class ServicePointsMapModelProvider implements Provider {
    @Override
    public final Object get() {
        return new ServicePointsMapModelImpl();
    }

    public static ServicePointsMapModelProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    private static final class InstanceHolder {
        private static final ServicePointsMapModelProvider instance = new ServicePointsMapModelProvider();

        static ServicePointsMapModelProvider getInstance() {
            return instance;
        }
    }
}
