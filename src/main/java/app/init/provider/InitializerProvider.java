/*
 * A lazily created singleton provider whose get returns a new LibraryInitializer on every call.
 */
package app.init.provider;

import app.address.Provider2;

public final class InitializerProvider implements Provider2 {

    /**
     * The holder class loads only on the first getInstance call, so the JVM creates the instance
     * lazily and only once.
     */
    private static final class Holder {
        private static final InitializerProvider instance = new InitializerProvider();

        static InitializerProvider getInstance() {
            return instance;
        }
    }

    @Override
    public final Object get() {
        return new LibraryInitializer();
    }

    public static InitializerProvider getInstance() {
        return Holder.getInstance();
    }
}
