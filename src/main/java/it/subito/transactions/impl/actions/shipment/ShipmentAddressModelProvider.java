package it.subito.transactions.impl.actions.shipment;

import app.address.Provider2;
import app.address.Provider3;
import app.arguments.ExtraProvider;
import app.complaint.ProviderFactory;
import app.factories.CategoryArgProvider;
import app.factories.SelectedValuesProvider;
import app.factories.UriArgProvider;
import app.factory.ReviewsProvider;
import app.home.advbottom.AdvBottomProvider;
import app.integration.IntegrationState;
import app.providers7.AppServiceProvider;
import app.tracking.event.Tracker2;
import it.subito.thread.api.DispatcherProvider;
import it.subito.transactions.api.IntegrationEntryPoint;
import it.subito.transactions.api.common.domain.UserAddress;
import it.subito.transactions.impl.shipment.domain.UserAddressFormAction;
import repository.GeoGosRepository;
import resources.ResourcesProvider;
import session.credentials.SessionState;
import transactions.TransactionAddressService;

/**
 * Builds a new ShipmentAddressModelImpl on every get() call, resolving each dependency fresh from
 * its provider.
 */
public final class ShipmentAddressModelProvider implements Provider2 {

    /**
     * Field names do not say what each provider supplies; the cast applied in get() does.
     */
    private final ProviderFactory address;
    private final ReviewsProvider parcel;
    private final AdvBottomProvider payment;
    private final AppServiceProvider zipProvider;
    private final Provider3 uri;
    private final ExtraProvider nav;
    private final CategoryArgProvider page;
    private final UriArgProvider origin;
    private final Provider3 tracker;
    private final SelectedValuesProvider integrationEntryPoint;

    /**
     * Each argument is stored in the field at the same position, whatever the parameter names say.
     */
    public ShipmentAddressModelProvider(ProviderFactory userStateProvider, ReviewsProvider shipmentStateProvider, AdvBottomProvider threadProvider, AppServiceProvider adStateProvider, Provider3 entryPointHolder, ExtraProvider integrationEntryPoint, CategoryArgProvider addressFormAction, UriArgProvider userAddressProvider, Provider3 paymentProvider, SelectedValuesProvider deliveryProvider) {
        this.address = userStateProvider;
        this.parcel = shipmentStateProvider;
        this.payment = threadProvider;
        this.zipProvider = adStateProvider;
        this.uri = entryPointHolder;
        this.nav = integrationEntryPoint;
        this.page = addressFormAction;
        this.origin = userAddressProvider;
        this.tracker = paymentProvider;
        this.integrationEntryPoint = deliveryProvider;
    }

    @Override
    public final Object get() {
        // A provider that returns another type fails here with ClassCastException before any model
        // is built.
        TransactionAddressService transactionAddressService = (TransactionAddressService) address.get();
        GeoGosRepository suspendingFetcher = (GeoGosRepository) parcel.get();
        DispatcherProvider dispatcherProvider = (DispatcherProvider) payment.get();
        ResourcesProvider resourcesProvider = (ResourcesProvider) zipProvider.get();
        Tracker2 eventTracker = (Tracker2) uri.get();
        IntegrationEntryPoint entryPoint = (IntegrationEntryPoint) nav.get();
        UserAddressFormAction formAction = (UserAddressFormAction) page.get();
        UserAddress userAddress = (UserAddress) origin.get();
        SessionState sessionState = (SessionState) tracker.get();
        IntegrationState integrationState = (IntegrationState) integrationEntryPoint.get();
        // Argument order must match the ShipmentAddressModelImpl constructor. Both Provider3
        // fields yield different types, so swapping them still compiles.
        return new ShipmentAddressModelImpl(transactionAddressService, suspendingFetcher, dispatcherProvider, resourcesProvider, eventTracker, entryPoint, formAction, userAddress, sessionState, integrationState);
    }
}
