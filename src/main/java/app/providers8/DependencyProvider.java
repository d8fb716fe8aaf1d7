/*
 * Builds one of three dependencies from two suppliers on each get call, chosen by the kind given
 * to the constructor. Kinds 0 and 1 read one value from each supplier and pass both into a new
 * object. Any other kind casts the suppliers themselves to factory types and calls get on them.
 * Nothing is cached, so each get call creates a new instance.
 */
package app.providers8;

import app.address.Provider2;
import app.preferences.ConfigStore;
import app.preferences.ListingSource;
import app.util2.Supplier;
import com.oblera.pulse.tracker.PulseTracker;
import session.credentials.SessionState;
import it.subito.relatedads.impl.repository.PulseBuildTrackingIdUseCase;
import it.subito.transactions.impl.common.usecase.TransactionEligibilityFilter;
import toggles.addetail.TransactionsAllowedCategoriesToggle;
import toggles.addetail.TransactionsConfigProvider;
import transactions.toggles.TransactionsFeatureFactory;
import transactions.toggles.TransactionsPurchasePriceRangeToggle;

public final class DependencyProvider implements Provider2 {
    private final Supplier firstProvider;
    private final Supplier secondProvider;
    /**
     * Fixed at construction, and every value other than 0 and 1 selects the transaction
     * eligibility filter.
     */
    public final int kind;

    public DependencyProvider(Supplier firstProvider, Supplier secondProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    // kind selects which dependency is built from the two suppliers
    @Override
    public final Object get() {
        switch (kind) {
            // The first supplier must yield a ListingSource and the second a ConfigStore, or the
            // casts throw ClassCastException.
            case 0: {
                ListingSource listingSource = (ListingSource) this.firstProvider.get();
                ConfigStore configStore = (ConfigStore) this.secondProvider.get();
                return new UserSessionStore(listingSource, configStore);
            }
            case 1: {
                SessionState sessionState = (SessionState) this.firstProvider.get();
                PulseTracker pulseTracker = (PulseTracker) this.secondProvider.get();
                return new PulseBuildTrackingIdUseCase(sessionState, pulseTracker);
            }
            // Here the suppliers must themselves be a TransactionsFeatureFactory and a
            // TransactionsConfigProvider, whose get results are the price-range and
            // allowed-categories toggles.
            default: {
                TransactionsPurchasePriceRangeToggle transactionsPurchasePriceRangeToggle = (TransactionsPurchasePriceRangeToggle) ((TransactionsFeatureFactory) this.firstProvider).get();
                TransactionsAllowedCategoriesToggle transactionsAllowedCategoriesToggle = (TransactionsAllowedCategoriesToggle) ((TransactionsConfigProvider) this.secondProvider).get();
                return new TransactionEligibilityFilter(transactionsPurchasePriceRangeToggle, transactionsAllowedCategoriesToggle);
            }
        }
    }
}
