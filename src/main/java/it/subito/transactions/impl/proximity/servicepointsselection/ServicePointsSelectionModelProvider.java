/*
 * Builds a new ServicePointsSelectionModelImpl on every get() call by asking each of its nine
 * injected providers for one dependency, casting it to the type the model constructor expects, and
 * passing them in constructor order. Nothing is cached here, so whether dependencies are shared
 * between models depends on the providers themselves.
 */
package it.subito.transactions.impl.proximity.servicepointsselection;

import app.address.Provider2;
import app.factories.TransactionArgsProvider;
import app.integration.IntegrationState;
import app.tracking.event.Tracker2;
import autocomplete.AccessFineLocationAction;
import it.subito.thread.api.DispatcherProvider;
import it.subito.transactions.di.actions.servicepointsselection.ServicePointsSelectionProviderFactory;
import it.subito.transactions.impl.proximity.autocomplete.datastore.PreferredPlaceProvider;
import it.subito.transactions.impl.proximity.usecase.GetPlaceUseCase;
import it.subito.transactions.impl.proximity.usecase.GetServicePointsListUseCase;
import it.subito.transactions.impl.shipment.domain.ShippingInfo;
import transactions.toggles.MultiTypeProvider;
import transactions.toggles.ServicePointListToDetailNavigationToggle;

import javax.inject.Provider;

public final class ServicePointsSelectionModelProvider implements Provider2 {

    /**
     * Yields the DispatcherProvider.
     */
    private final Provider threadProvider;

    /**
     * Yields the ServicePointListToDetailNavigationToggle passed to the model.
     */
    private final MultiTypeProvider userProvider;

    /**
     * Yields the AccessFineLocationAction.
     */
    private final Provider sessionProvider;

    /**
     * Yields the GetServicePointsListUseCase.
     */
    private final Provider proximityUseCaseProvider;

    /**
     * Yields the IntegrationState.
     */
    private final ServicePointsSelectionProviderFactory settingsProvider;

    /**
     * Yields the PreferredPlaceProvider.
     */
    private final Provider autocompleteStoreProvider;

    /**
     * Yields the GetPlaceUseCase.
     */
    private final Provider searchUseCaseProvider;

    /**
     * Yields the ShippingInfo.
     */
    private final TransactionArgsProvider shippingInfoProvider;

    /**
     * Yields the Tracker2 instance.
     */
    private final Provider locationProvider;

    public ServicePointsSelectionModelProvider(Provider threadProvider, MultiTypeProvider userProvider, Provider sessionProvider, Provider proximityUseCaseProvider, ServicePointsSelectionProviderFactory settingsProvider, Provider autocompleteStoreProvider, Provider searchUseCaseProvider, TransactionArgsProvider shippingInfoProvider, Provider locationProvider) {
        this.threadProvider = threadProvider;
        this.userProvider = userProvider;
        this.sessionProvider = sessionProvider;
        this.proximityUseCaseProvider = proximityUseCaseProvider;
        this.settingsProvider = settingsProvider;
        this.autocompleteStoreProvider = autocompleteStoreProvider;
        this.searchUseCaseProvider = searchUseCaseProvider;
        this.shippingInfoProvider = shippingInfoProvider;
        this.locationProvider = locationProvider;
    }

    @Override
    public final Object get() {
        // Each cast throws ClassCastException if a provider returns an object of another type; all
        // nine are resolved before the model is constructed, so a failing provider leaves no
        // half-built model.
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadProvider.get();
        ServicePointListToDetailNavigationToggle servicePointListToDetailNavigationToggle = (ServicePointListToDetailNavigationToggle) this.userProvider.get();
        AccessFineLocationAction accessFineLocationAction = (AccessFineLocationAction) this.sessionProvider.get();
        GetServicePointsListUseCase getServicePointsListUseCase = (GetServicePointsListUseCase) this.proximityUseCaseProvider.get();
        IntegrationState integrationState = (IntegrationState) this.settingsProvider.get();
        PreferredPlaceProvider preferredPlaceProvider = (PreferredPlaceProvider) this.autocompleteStoreProvider.get();
        GetPlaceUseCase getPlaceUseCase = (GetPlaceUseCase) this.searchUseCaseProvider.get();
        ShippingInfo shippingInfo = (ShippingInfo) this.shippingInfoProvider.get();
        Tracker2 tracker = (Tracker2) this.locationProvider.get();
        // A fresh model per call, so two get() calls never share model state through this class.
        return new ServicePointsSelectionModelImpl(dispatcherProvider, servicePointListToDetailNavigationToggle, accessFineLocationAction, getServicePointsListUseCase, integrationState, preferredPlaceProvider, getPlaceUseCase, shippingInfo, tracker);
    }
}
