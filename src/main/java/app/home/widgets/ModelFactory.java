/*
 * Builds one of two models on each get() call, chosen by the constructor used: the verticals
 * widget model or the seller return confirmation model. Each constructor stores four providers in
 * the same four fields. get() reads them and casts each value to what the chosen model needs. A
 * provider that returns the wrong type fails with ClassCastException at get(), not at
 * construction.
 */
package app.home.widgets;

import javax.inject.Provider;

import app.address.Provider2;
import app.integration.IntegrationState;
import app.items.SearchStateHolder;
import app.tracking.event.Tracker2;

import feature.toggles.HoustonTracker;

import toggles.home.VerticalsCategorySelectionToggle;

import transactions.PaymentService;

import it.subito.home.impl.widgets.verticals.VerticalLocationUseCaseImpl;
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl;
import it.subito.thread.api.DispatcherProvider;
import it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnModelImpl;

public final class ModelFactory implements Provider2 {
    // 0 builds the verticals widget model, 1 the seller return confirmation model
    public final int variant;
    private final Provider<?> firstProvider;
    private final Provider<?> secondProvider;
    private final Provider<?> trackerProvider;
    private final Provider<?> lastProvider;

    /**
     * Fields are not filled in parameter order: the third argument goes to trackerProvider and the
     * fourth to secondProvider. get() then reads them as SearchStateHolder, Tracker2, category
     * toggle and HoustonTracker.
     */
    public ModelFactory(VerticalsWidgetFactory verticalsWidgetFactory, Provider<?> searchFavoritesProvider, Provider<?> provider3, Provider<?> supplier, Provider<?> subscriptionProvider) {
        this.variant = 0;
        this.firstProvider = searchFavoritesProvider;
        this.trackerProvider = provider3;
        this.secondProvider = supplier;
        this.lastProvider = subscriptionProvider;
    }

    /**
     * Stored in parameter order, and read in get() as payment service, dispatcher provider,
     * tracker and integration state.
     */
    public ModelFactory(Provider<?> complaintProvider, Provider<?> advBottomProvider, Provider<?> provider3, Provider<?> categorySelectionViewModel2) {
        this.variant = 1;
        this.firstProvider = complaintProvider;
        this.secondProvider = advBottomProvider;
        this.trackerProvider = provider3;
        this.lastProvider = categorySelectionViewModel2;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                // A new location use case is made on every call, so two get() calls never share
                // one.
                VerticalLocationUseCaseImpl verticalLocationUseCaseImpl = new VerticalLocationUseCaseImpl();
                return new VerticalsWidgetModelImpl(verticalLocationUseCaseImpl, (SearchStateHolder) this.firstProvider.get(), (Tracker2) this.trackerProvider.get(), (VerticalsCategorySelectionToggle) this.secondProvider.get(), (HoustonTracker) this.lastProvider.get());
            default:
                PaymentService paymentService = (PaymentService) this.firstProvider.get();
                DispatcherProvider dispatcherProvider = (DispatcherProvider) this.secondProvider.get();
                Tracker2 tracker2 = (Tracker2) this.trackerProvider.get();
                IntegrationState integrationState = (IntegrationState) this.lastProvider.get();
                // The model takes its dependencies in reverse of the order they were read above.
                return new SellerConfirmReturnModelImpl(integrationState, tracker2, dispatcherProvider, paymentService);
        }
    }
}
