/*
 * Provider2 that builds one of four toggle or experiment objects on each get, chosen by selector;
 * every branch casts the supplier's object and pairs it with NoOpToggleProvider.INSTANCE.
 */
package di.factories;

import app.address.Provider2;
import app.provider2.ListingAdvExperiment;
import app.util2.Supplier;
import renravel.AdInDisabledLegacyCategoriesToggle;
import adv.toggles.ListingBottom2BannerAdvToggle;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;

public final class MessageFactory implements Provider2 {

    private final Supplier provider;

    public final int selector;

    /**
     * The Provider2 argument is discarded; 0 gives PickABuyerToggle, 1
     * AdInDisabledLegacyCategoriesToggle, 2 ListingBottom2BannerAdvToggle, and anything else
     * ListingAdvExperiment.
     */
    public MessageFactory(int selector, Provider2 unused, Supplier provider) {
        this.selector = selector;
        this.provider = provider;
    }

    @Override
    public final Object get() {

        switch (this.selector) {
            default: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                // The default case and cases 0 and 1 need a RemoteToggleProvider from the
                // supplier, while case 2 instead needs a BooleanRemoteToggleProvider, otherwise
                // the cast throws ClassCastException.
                RemoteToggleProvider remote = (RemoteToggleProvider) provider.get();
                return new ListingAdvExperiment(noOp, remote);
            }

            case 0: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                RemoteToggleProvider remote = (RemoteToggleProvider) provider.get();
                return new PickABuyerToggle(noOp, remote);
            }

            case 1: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                RemoteToggleProvider remote = (RemoteToggleProvider) provider.get();
                return new AdInDisabledLegacyCategoriesToggle(noOp, remote);
            }

            case 2: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                BooleanRemoteToggleProvider remote = (BooleanRemoteToggleProvider) provider.get();
                // Only this branch passes the remote provider first and the no-op provider second.
                return new ListingBottom2BannerAdvToggle(remote, noOp);
            }
        }
    }
}
