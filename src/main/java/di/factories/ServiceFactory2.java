/*
 * Provider2 that builds one of three objects per get, chosen by selector, from whatever the stored
 * Provider3 supplies: a DealCounterToggle, a ConversationIntentFactory or a
 * PromocodeBannerUseCaseImpl.
 */
package di.factories;

import app.address.Provider2;
import app.address.Provider3;
import app.adlist.IntentLauncher;
import app.providers2.ConstantProviderC;
import errors.PromoBannerSource;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;
import it.subito.syvonex.impl.banner.PromocodeBannerUseCaseImpl;
import it.subito.messaging.impl.ConversationIntentFactory;
import session2.ServiceFactory;

public final class ServiceFactory2 implements Provider2 {

    private final Provider3 provider;

    public final int selector;

    /**
     * Any int is stored; 0 gives DealCounterToggle, 1 ConversationIntentFactory, and all other
     * values PromocodeBannerUseCaseImpl.
     */
    public ServiceFactory2(Provider3 provider, int selector) {
        this.selector = selector;
        this.provider = provider;
    }

    /**
     * constantProvider is not kept; this overload only fixes selector at 0.
     */
    public ServiceFactory2(Provider3 provider, ConstantProviderC constantProvider) {

        this.selector = 0;
        this.provider = provider;
    }

    @Override
    public final Object get() {

        switch (this.selector) {
            default: {

                // The stored Provider3 is itself cast to ServiceFactory before get, so this branch
                // throws ClassCastException unless the caller passed a ServiceFactory.
                PromoBannerSource source = (PromoBannerSource) ((ServiceFactory) provider).get();
                return new PromocodeBannerUseCaseImpl(source);
            }

            case 0: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                RemoteToggleProvider remote = (RemoteToggleProvider) provider.get();
                return new DealCounterToggle(noOp, remote);
            }

            case 1: {

                IntentLauncher launcher = (IntentLauncher) provider.get();
                return new ConversationIntentFactory(launcher);
            }
        }
    }
}
