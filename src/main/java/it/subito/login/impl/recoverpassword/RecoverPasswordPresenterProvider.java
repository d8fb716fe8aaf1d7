/*
 * Dagger factory that creates a new RecoverPasswordErrorMapperImpl on each get call; the factory
 * itself is one lazily created shared instance.
 */
package it.subito.login.impl.recoverpassword;

public final class RecoverPasswordPresenterProvider
        implements dagger.internal.Factory {
    public static RecoverPasswordPresenterProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new RecoverPasswordErrorMapperImpl();
    }

    /**
     * Holder class initialized on first getInstance, so INSTANCE is built once and without
     * locking.
     */
    private static final class InstanceHolder {
        private static final RecoverPasswordPresenterProvider INSTANCE = new RecoverPasswordPresenterProvider();

        static RecoverPasswordPresenterProvider getInstance() {
            return INSTANCE;
        }
    }
}
