/*
 * Provider2 whose constructor picks the product: the Provider3 plus ConstantProviderC form builds
 * CategorySelectionViewModel2 from a RemoteToggleProvider, and the ContextProvider form builds
 * ChromeCustomTabsRouterImpl from a Context.
 */
package di.factories;

import android.content.Context;

import app.address.Provider2;
import app.address.Provider3;
import app.injection.ContextProvider;
import app.providers2.ConstantProviderC;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;
import it.subito.browser.impl.ChromeCustomTabsRouterImpl;

public final class BrowserRouterFactory implements Provider2 {

    private final Provider3 provider;

    public final int selector;

    /**
     * constantProvider is ignored; it only distinguishes this overload, which sets selector to 0.
     */
    public BrowserRouterFactory(Provider3 provider, ConstantProviderC constantProvider) {

        this.selector = 0;
        this.provider = provider;
    }

    public BrowserRouterFactory(ContextProvider provider) {

        this.selector = 1;
        this.provider = provider;
    }

    @Override
    public final Object get() {

        switch (this.selector) {
            default: {

                // Reached only when selector is not 0, which here means the ContextProvider
                // constructor ran, so casting the stored Provider3 back to ContextProvider holds.
                Context context = (Context) ((ContextProvider) provider).get();

                return new ChromeCustomTabsRouterImpl(context);
            }

            case 0: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                RemoteToggleProvider remote = (RemoteToggleProvider) provider.get();
                return new CategorySelectionViewModel2(noOp, remote);
            }
        }
    }
}
