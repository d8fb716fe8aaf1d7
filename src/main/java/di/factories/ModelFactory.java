/*
 * Provider2 that on each get builds an object chosen by selector from the Provider3's output and
 * NoOpToggleProvider.INSTANCE.
 */
package di.factories;

import app.address.Provider2;
import app.address.Provider3;
import adv.toggles.ListingInterstitialAdvToggle;
import app.provider2.ExperimentToggle;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;

public final class ModelFactory implements Provider2 {

    private final Provider3 provider;

    public final int selector;

    /**
     * The Provider2 argument is not stored; 0 gives AccountActivationViewState, 1
     * ListingInterstitialAdvToggle, and anything else ExperimentToggle.
     */
    public ModelFactory(int selector, Provider2 unused, Provider3 provider) {
        this.selector = selector;
        this.provider = provider;
    }

    @Override
    public final Object get() {

        switch (this.selector) {
            default: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                // The default case expects a RemoteToggleProvider and cases 0 and 1 expect a
                // BooleanRemoteToggleProvider, so the Provider3 must match the selector or the
                // cast throws ClassCastException.
                RemoteToggleProvider remote = (RemoteToggleProvider) provider.get();
                return new ExperimentToggle(noOp, remote);
            }

            case 0: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                BooleanRemoteToggleProvider remote = (BooleanRemoteToggleProvider) provider.get();
                // The Boolean-provider branches pass the remote provider first and the no-op
                // provider second.
                return new AccountActivationViewState(remote, noOp);
            }

            case 1: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                BooleanRemoteToggleProvider remote = (BooleanRemoteToggleProvider) provider.get();
                return new ListingInterstitialAdvToggle(remote, noOp);
            }
        }
    }
}
