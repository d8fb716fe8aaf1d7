/*
 * Dagger factory whose one shared instance comes from a lazily loaded holder class, while each get
 * call builds a fresh TwoFactorAuthenticationErrorMapper.
 */
package it.subito.twofactorauthenticator.impl.network;

public final class TwoFactorErrorMapperProvider implements dagger.internal.Factory {

    public static TwoFactorErrorMapperProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    private static final class SingletonHolder {
        /**
         * Built on the first getInstance call, when the holder class loads.
         */
        private static final TwoFactorErrorMapperProvider INSTANCE =
                new TwoFactorErrorMapperProvider();

        static TwoFactorErrorMapperProvider getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    @Override
    public final Object get() {
        return new TwoFactorAuthenticationErrorMapper();
    }
}
