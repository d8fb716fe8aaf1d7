/*
 * Single shared Provider2 whose get() builds a new AdInValueListModelImpl on every call.
 */
package it.subito.adin.impl.renbeto.steptwo.valuelist;

import app.address.Provider2;

public final class AdInValueListModelProvider implements Provider2 {

    public static AdInValueListModelProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new AdInValueListModelImpl();
    }

    /**
     * Holder idiom: INSTANCE is created when the JVM first initialises this class, which happens
     * on the first getInstance() call.
     */
    private static final class SingletonHolder {

        private static final AdInValueListModelProvider INSTANCE = new AdInValueListModelProvider();

        static AdInValueListModelProvider getInstance() {
            return INSTANCE;
        }
    }
}
