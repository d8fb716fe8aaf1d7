package app.home.widgets;

import app.address.Provider2;
import app.address.Provider3;
import app.factories.CategorySelectionViewModel2;
import app.home.advbottom.AdvBottomProvider;
import app.integration.IntegrationState;
import app.items.SearchStateHolder;
import app.providers2.SubscriptionProvider;
import app.tracking.event.Tracker2;
import app.util2.Supplier;

import di.providers2.SearchFavoritesProvider;

import feature.toggles.HoustonTracker;

import toggles.home.VerticalsCategorySelectionToggle;

import transactions.PaymentService;
import transactions.toggles.ComplaintProvider;

import it.subito.home.impl.widgets.verticals.VerticalLocationUseCaseImpl;
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl;
import it.subito.thread.api.DispatcherProvider;
import it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnModelImpl;

/**
 * One factory class for two models. The constructor used fixes variant, and get() casts each slot
 * to the types that constructor stored.
 */
public final class ModelFactory implements Provider2 {
    // 0 builds the verticals widget model, 1 the seller return confirmation model
    public final int variant;
    private final Provider2 firstProvider;
    private final Supplier secondProvider;
    private final Provider3 trackerProvider;
    private final Provider2 lastProvider;

    /**
     * Variant 0: get() casts each provider's result, so the supplied providers must yield the
     * types cast there.
     */
    public ModelFactory(VerticalsWidgetFactory verticalsWidgetFactory, SearchFavoritesProvider searchFavoritesProvider, Provider3 provider3, Supplier supplier, SubscriptionProvider subscriptionProvider) {
        this.variant = 0;
        this.firstProvider = searchFavoritesProvider;
        this.trackerProvider = provider3;
        this.secondProvider = supplier;
        this.lastProvider = subscriptionProvider;
    }

    /**
     * Variant 1 reuses the same slots for different provider types, so firstProvider and
     * secondProvider mean something else here than in variant 0.
     */
    public ModelFactory(ComplaintProvider complaintProvider, AdvBottomProvider advBottomProvider, Provider3 provider3, CategorySelectionViewModel2 categorySelectionViewModel2) {
        this.variant = 1;
        this.firstProvider = complaintProvider;
        this.secondProvider = advBottomProvider;
        this.trackerProvider = provider3;
        this.lastProvider = categorySelectionViewModel2;
    }

    @Override
    public final Object get() {
        // Providers are resolved on every call, so each get() returns a new model. Any variant
        // other than 0 takes the seller-return branch.
        switch (this.variant) {
            case 0:
                VerticalLocationUseCaseImpl verticalLocationUseCaseImpl = new VerticalLocationUseCaseImpl();
                SearchFavoritesProvider searchFavoritesProvider = (SearchFavoritesProvider) this.firstProvider;
                Supplier supplier = this.secondProvider;
                return new VerticalsWidgetModelImpl(verticalLocationUseCaseImpl, (SearchStateHolder) searchFavoritesProvider.get(), (Tracker2) this.trackerProvider.get(), (VerticalsCategorySelectionToggle) supplier.get(), (HoustonTracker) ((SubscriptionProvider) this.lastProvider).get());
            default:
                ComplaintProvider complaintProvider = (ComplaintProvider) this.firstProvider;
                // Dependencies are fetched as payment, dispatcher, tracker, integration state, but
                // the constructor takes them in reverse order.
                PaymentService paymentService = (PaymentService) complaintProvider.get();
                AdvBottomProvider advBottomProvider = (AdvBottomProvider) this.secondProvider;
                DispatcherProvider dispatcherProvider = (DispatcherProvider) advBottomProvider.get();
                Tracker2 tracker2 = (Tracker2) this.trackerProvider.get();
                IntegrationState integrationState = (IntegrationState) ((CategorySelectionViewModel2) this.lastProvider).get();
                return new SellerConfirmReturnModelImpl(integrationState, tracker2, dispatcherProvider, paymentService);
        }
    }
}
