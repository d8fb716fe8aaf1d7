/*
 * Builds one of five service objects on each get, chosen by type. The single provider given at
 * construction feeds the chosen object after being cast to the type that case expects. The second
 * constructor fixes type 3 and uses the supplier as the source of the remote toggle provider.
 */
package app.messaging.factory;

import app.address.Provider2;

import app.address.Provider3;

import android.content.SharedPreferences;

import com.oblera.pulse.tracker.environment.PulseEnvironment;

import it.subito.phoneverificationutilities.impl.NotExpiredChallengePredicate;
import it.subito.transactions.impl.actions.selleroffer.error.SellerOfferErrorModelImpl;

import app.providers2.ConstantProviderC;

import app.util2.Supplier;

import app.toggles.savedsearches.SavedSearchesToggleFactory;

import app.injection.CurrentTimeProvider;

import app.integration.IntegrationState;

import feature.toggles.NoOpToggleProvider;

import feature.toggles.RemoteToggleProvider;

import adv.toggles.BranoTixListingToggle;

import it.subito.tracking.impl.pulse.EnvironmentIdProvider;

public final class ServiceProvider implements Provider2 {

    private final javax.inject.Provider provider;

    public final int type;

    /**
     * The provider passed here must match what type needs, for example a CurrentTimeProvider for
     * type 1 or a SavedSearchesToggleFactory for type 0. A mismatch fails with a
     * ClassCastException inside get.
     */
    public ServiceProvider(Provider3 provider3, int type) {
        this.type = type;
        this.provider = provider3;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                return new SessionIdPreferences((SharedPreferences) ((SavedSearchesToggleFactory) provider).get());
            case 1:
                // Unlike the other cases, this passes the provider itself rather than the result
                // of its get.
                return new NotExpiredChallengePredicate((CurrentTimeProvider) provider);
            case 2:
                return new EnvironmentIdProvider((PulseEnvironment) ((Provider3) provider).get());
            case 3:
                return new BranoTixListingToggle(NoOpToggleProvider.INSTANCE, (RemoteToggleProvider) provider.get());
            // Covers type 4 and every other value not matched above.
            default:
                return new SellerOfferErrorModelImpl((IntegrationState) provider.get());
        }
    }

    public ServiceProvider(ConstantProviderC constantProviderC, Supplier supplier) {
        this.type = 3;
        this.provider = supplier;
    }
}
