/*
 * Provider2 wrapping a javax.inject.Provider; on each get it builds a toggle from the provider's
 * object plus NoOpToggleProvider.INSTANCE, with the toggle type set by which constructor ran.
 */
package di.factories;

import app.address.Provider2;
import app.providers2.ConstantProviderA;
import app.providers2.ConstantProviderD;
import renravel.ErrorMessageToggle;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteConfigStringReader;

public final class ChatFactory implements Provider2 {

    private final javax.inject.Provider provider;

    public final int selector;

    /**
     * Argument order selects the variant: ConstantProviderD first gives selector 0
     * (TwoFactorAuthHelpToggle), provider first gives 1 (ErrorMessageToggle); neither constant
     * provider is stored.
     */
    public ChatFactory(ConstantProviderD constantProvider, javax.inject.Provider provider) {

        this.selector = 0;
        this.provider = provider;
    }

    public ChatFactory(javax.inject.Provider provider, ConstantProviderA constantProvider) {

        this.selector = 1;
        this.provider = provider;
    }

    @Override
    public final Object get() {

        switch (this.selector) {
            default: {

                // Here the provider must supply a BooleanRemoteToggleProvider, whereas case 0
                // needs a RemoteConfigStringReader, otherwise the cast throws ClassCastException.
                BooleanRemoteToggleProvider remote = (BooleanRemoteToggleProvider) provider.get();
                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                return new ErrorMessageToggle(remote, noOp);
            }

            case 0: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                RemoteConfigStringReader remote = (RemoteConfigStringReader) provider.get();
                return new TwoFactorAuthHelpToggle(noOp, remote);
            }
        }
    }
}
