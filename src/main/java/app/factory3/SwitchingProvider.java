/*
 * Builds one of four objects on demand, with providerId choosing which constructor to call and how
 * to read the two stored dependencies. Each get call creates a new object and pulls fresh values
 * from the dependencies. The dependencies are held under broad types and cast in each case. A
 * provider built with an id that does not match its dependencies fails with ClassCastException
 * only when get runs.
 */
package app.factory3;

import app.address.Provider2;
import app.features.di.DependencyProvider;
import app.providers2.ConstantProviderC;
import app.factory.VersionHeaderProvider;
import app.factories.PaymentCoordinatorProvider;
import app.util2.Supplier;

import app.tracking.event.Tracker2;
import app.home.advbottom.AdvBottomProvider;
import app.complaint.ListLoader;
import app.ads.mapping.ViewModelFactory;
import app.toggles.savedsearches.SavedSearchesToggleFactory;
import app.integration.IntegrationState;
import app.provider2.CriteoBiddingExperiment;
import ad.toggles.TechEventsEnabledToggle;
import adv.toggles.CriteoBiddingToggle;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;
import transactions.PayoutService;
import it.subito.thread.api.DispatcherProvider;
import it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase.CyviRelFinalizeUseCase;
import it.subito.complaint.impl.presentation.reasons.ComplaintReasonsViewModel;

public final class SwitchingProvider implements Provider2 {
    private final Supplier firstDependency;
    private final Provider2 secondDependency;
    public final int providerId;

    /**
     * The provider2 argument becomes secondDependency and the supplier becomes firstDependency,
     * the reverse of their parameter order.
     */
    public SwitchingProvider(int providerId, Provider2 provider2, Supplier supplier) {
        this.providerId = providerId;
        this.firstDependency = supplier;
        this.secondDependency = provider2;
    }
    /**
     * Fixes providerId to 3, so get takes the default branch, which expects secondDependency to be
     * a VersionHeaderProvider.
     */
    public SwitchingProvider(ConstantProviderC constantProvider, Supplier firstDependency, VersionHeaderProvider versionHeaderProvider) {
        this.providerId = 3;
        this.firstDependency = firstDependency;
        this.secondDependency = versionHeaderProvider;
    }

    @Override // app.address.Provider2
    public final Object get() {
        // Ids 0, 1 and 2 have their own cases; every other value, including negatives, falls to
        // the default branch.
        switch (this.providerId) {
            case 0:
                return new DeepLinkDestinationTracker(
                        (Tracker2) this.firstDependency.get(),
                        (TechEventsEnabledToggle) ((DependencyProvider) this.secondDependency).get());
            case 1:
                return new ComplaintReasonsViewModel(
                        (DispatcherProvider) ((AdvBottomProvider) this.firstDependency).get(),
                        (ListLoader) ((ViewModelFactory) this.secondDependency).get());
            case 2:
                return new CyviRelFinalizeUseCase(
                        (PayoutService) ((SavedSearchesToggleFactory) this.firstDependency).get(),
                        (IntegrationState) ((PaymentCoordinatorProvider) this.secondDependency).get());
            default:
                // The default branch also passes the shared NoOpToggleProvider instance as the
                // first constructor argument.
                NoOpToggleProvider noOpToggleProvider = NoOpToggleProvider.INSTANCE;
                return new CriteoBiddingToggle(
                        noOpToggleProvider,
                        (RemoteToggleProvider) this.firstDependency.get(),
                        (CriteoBiddingExperiment) ((VersionHeaderProvider) this.secondDependency).get());
        }
    }
}
