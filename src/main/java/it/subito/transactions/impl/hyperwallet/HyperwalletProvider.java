/*
 * Singleton provider whose get() hands out a fresh HyperwalletResultFactory on every call.
 */
package it.subito.transactions.impl.hyperwallet;

import app.address.Provider2;

public final class HyperwalletProvider implements Provider2 {
    public static HyperwalletProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new HyperwalletResultFactory();
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first loaded, on the first
     * getInstance() call, under the JVM's class-initialization locking.
     */
    private static final class InstanceHolder {
        private static final HyperwalletProvider INSTANCE = new HyperwalletProvider();

        static HyperwalletProvider getInstance() {
            return INSTANCE;
        }
    }
}
