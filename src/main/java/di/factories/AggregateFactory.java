/*
 * Provider2 that on every get builds one of four objects picked by selector; each case casts the
 * supplier's object to the type it needs, and all but the SecretStore case pair it with
 * NoOpToggleProvider.INSTANCE.
 */
package di.factories;

import app.address.Provider2;
import app.provider2.PromoteFakeExtraGroupExperiment;
import app.session.storage.SecretStore;
import app.util2.Supplier;
import adv.toggles.ListingAboveTheFoldAdvToggle;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;
import session2.SecretCredentialsAdapter;

public final class AggregateFactory implements Provider2 {

    private final Supplier provider;

    public final int selector;

    /**
     * The Provider2 argument is dropped; 0 gives FenlaToToggle, 1 SecretCredentialsAdapter, 2
     * ListingAboveTheFoldAdvToggle, and any other value PromoteFakeExtraGroupExperiment.
     */
    public AggregateFactory(int selector, Provider2 unused, Supplier provider) {
        this.selector = selector;
        this.provider = provider;
    }

    /**
     * This single-argument form fixes selector at 1, so the supplier must yield a SecretStore.
     */
    public AggregateFactory(Supplier provider) {

        this.selector = 1;
        this.provider = provider;
    }

    @Override
    public final Object get() {

        switch (this.selector) {
            default: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                RemoteToggleProvider remote = (RemoteToggleProvider) provider.get();
                return new PromoteFakeExtraGroupExperiment(noOp, remote);
            }

            case 0: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                RemoteToggleProvider remote = (RemoteToggleProvider) provider.get();
                return new FenlaToToggle(noOp, remote);
            }

            case 1: {

                // A supplier that yields a different type makes this cast throw ClassCastException
                // when get runs.
                SecretStore secretStore = (SecretStore) provider.get();
                return new SecretCredentialsAdapter(secretStore);
            }

            case 2: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                BooleanRemoteToggleProvider remote = (BooleanRemoteToggleProvider) provider.get();
                return new ListingAboveTheFoldAdvToggle(remote, noOp);
            }
        }
    }
}
