/*
 * The provider's get builds a new ServicePointsListModelImpl on every call. getInstance returns
 * one shared provider object, which the JVM creates the first time InstanceHolder is used.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.list;

import dagger.internal.Provider;

public final class ServicePointsListModelProvider implements Provider {
    @Override
    public final Object get() {
        return new ServicePointsListModelImpl();
    }

    public static ServicePointsListModelProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    private static final class InstanceHolder {
        private static final ServicePointsListModelProvider instance = new ServicePointsListModelProvider();

        static ServicePointsListModelProvider getInstance() {
            return instance;
        }
    }
}
