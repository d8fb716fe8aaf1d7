/*
 * Dagger factory that returns a new, empty RecoverPasswordModelState on each get; the factory is a
 * single shared instance.
 */
package it.subito.login.impl.recoverpassword;

public final class RecoverPasswordStateProvider
        implements dagger.internal.Factory {
    public static RecoverPasswordStateProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new RecoverPasswordModelState();
    }

    /**
     * The JVM initializes this holder once, on first use, which makes INSTANCE a lazy singleton.
     */
    private static final class InstanceHolder {
        private static final RecoverPasswordStateProvider INSTANCE = new RecoverPasswordStateProvider();

        static RecoverPasswordStateProvider getInstance() {
            return INSTANCE;
        }
    }
}
