/*
 * Provider2 that on each get builds a toggle picked by selector, combining the supplier's object
 * with NoOpToggleProvider.INSTANCE.
 */
package di.factories;

import app.address.Provider2;
import app.util2.Supplier;
import adv.toggles.ListingBottomBannerAdvToggle;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;

public final class ActionFactory implements Provider2 {

    private final Supplier provider;

    public final int selector;

    /**
     * The Provider2 argument is not stored; selector 0 yields PresenceToggle, and any other value
     * yields ListingBottomBannerAdvToggle.
     */
    public ActionFactory(int selector, Provider2 unused, Supplier provider) {
        this.selector = selector;
        this.provider = provider;
    }

    @Override
    public final Object get() {

        switch (this.selector) {
            default: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                // The cast depends on selector: this branch needs a BooleanRemoteToggleProvider
                // from the supplier, while case 0 needs a RemoteToggleProvider, otherwise a
                // ClassCastException is thrown.
                BooleanRemoteToggleProvider remote = (BooleanRemoteToggleProvider) provider.get();
                return new ListingBottomBannerAdvToggle(remote, noOp);
            }

            case 0: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                RemoteToggleProvider remote = (RemoteToggleProvider) provider.get();
                return new PresenceToggle(noOp, remote);
            }
        }
    }
}
