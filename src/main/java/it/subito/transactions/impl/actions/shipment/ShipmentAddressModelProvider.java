/*
 * Assembles a ShipmentAddressModelImpl on demand from ten injected javax.inject providers. The
 * constructor stores its arguments by position into the fields. get() reads each field's provider,
 * casts the result to the type at the same position of the ShipmentAddressModelImpl constructor,
 * and passes the results on in that order. Argument position is therefore the whole contract: the
 * constructor parameter names do not decide what each provider must yield.
 */
package it.subito.transactions.impl.actions.shipment;

import app.address.Provider2;
import app.integration.IntegrationState;
import javax.inject.Provider;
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
 * Implements Provider2 through get(), which returns the built model as a plain Object.
 */
public final class ShipmentAddressModelProvider implements Provider2 {

    private final Provider<?> address;
    private final Provider<?> parcel;
    private final Provider<?> payment;
    private final Provider<?> zipProvider;
    private final Provider<?> uri;
    private final Provider<?> nav;
    private final Provider<?> page;
    private final Provider<?> origin;
    private final Provider<?> tracker;
    private final Provider<?> integrationEntryPoint;

    /**
     * Argument n goes to field n unchanged, so the first argument must yield a
     * TransactionAddressService and the tenth an IntegrationState; swapping two arguments still
     * compiles but fails at the cast in get().
     */
    public ShipmentAddressModelProvider(Provider<?> userStateProvider, Provider<?> shipmentStateProvider, Provider<?> threadProvider, Provider<?> adStateProvider, Provider<?> entryPointHolder, Provider<?> integrationEntryPoint, Provider<?> addressFormAction, Provider<?> userAddressProvider, Provider<?> paymentProvider, Provider<?> deliveryProvider) {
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
        // Every call queries all ten providers again and builds a new model; a provider that
        // yields the wrong type throws ClassCastException here, not when this object is
        // constructed.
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
        return new ShipmentAddressModelImpl(transactionAddressService, suspendingFetcher, dispatcherProvider, resourcesProvider, eventTracker, entryPoint, formAction, userAddress, sessionState, integrationState);
    }
}
