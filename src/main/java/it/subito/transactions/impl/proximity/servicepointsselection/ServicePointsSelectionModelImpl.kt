/*
 * View model for choosing a shipping service point. On creation it reads the location permission
 * and resolves a place: a stored preferred place, else the device location if permission allows.
 * It then fetches the service points near that place and shows them as list and map state. The
 * view sends one-shot intents through viewIntentObserver into handleIntent, which updates state,
 * sends tracking events and emits navigation side effects. Long work runs on the io dispatcher
 * through launchIo, and state changes from that work go back through launchMain on the main
 * dispatcher. All state lives in the wrapped MviModelImpl, which viewState and setViewState read
 * and write.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

import app.transactions.mapping.tagTransactionType
import android.app.Activity
import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import shipment.tracking.events.ActivateGeolocationClickEvent
import app.tracking.event.TrackerEventBase
import shipment.tracking.events.ServicePointConfirmationClickEvent
import shipment.tracking.events.ServicePointDetailViewEvent
import shipment.tracking.events.ServicePointSelectionClickEvent
import shipment.tracking.events.ServicePointsViewEvent
import shipment.tracking.events.SuggestionClickEvent
import shipment.tracking.events.UseYourLocationClickEvent
import app.integration.IntegrationState
import it.subito.autocomplete.api.data.AutocompleteSelectionSource
import it.subito.autocomplete.api.data.AutocompleteSelectionSource.Suggestion
import it.subito.autocomplete.api.data.AutocompleteSelectionSource.UserLocation
import it.subito.autocomplete.api.domain.AccessFineLocationState
import it.subito.autocomplete.api.domain.Place
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.proximity.autocomplete.datastore.PreferredPlaceProvider
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionEffect.NavigateBack
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionEffect.NavigateToDetail
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionEffect.OpenSearch
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionEffect.ReturnToCart
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.AutocompleteResult
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.OnBackButtonClick
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.OnGeolocationPermissionGranted
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.OnGeolocationPermissionRejected
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.OnListTabSelected
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.OnLocateButtonClick
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.OnMapDetailClicked
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.OnMapMarkerCleared
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.OnMapMarkerSelected
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.OnMapTabSelected
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.OnOnboardingButtonClick
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.OnRetryButtonClick
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.OnSearchFieldInteraction
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.OnSearchInMapButtonClick
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.OnServicePointClick
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent.OnToolbarButtonClick
import it.subito.transactions.impl.proximity.tracking.ServicePointTrackingSource
import it.subito.transactions.impl.proximity.usecase.GetPlaceUseCase
import it.subito.transactions.impl.proximity.usecase.GetServicePointsListUseCase
import it.subito.transactions.impl.shipment.domain.ShippingInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import autocomplete.AccessFineLocationAction
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import transactions.toggles.ServicePointListToDetailNavigationToggle
import app.tracking.event.Tracker2

/**
 * The primary constructor is private because it takes the MviModelImpl, which both backs the
 * delegated MviViewModel members and is used directly for state and side effects; callers go
 * through the secondary constructor.
 */
internal class ServicePointsSelectionModelImpl private constructor(
    private val contextProvider: DispatcherProvider,
    private val detailNavigationEnabled: ServicePointListToDetailNavigationToggle,
    private val getPermissionStateUseCase: AccessFineLocationAction,
    private val getServicePointsListUseCase: GetServicePointsListUseCase,
    private val integrationScope: IntegrationState,
    private val placeProvider: PreferredPlaceProvider,
    private val retrieveUserLocationUseCase: GetPlaceUseCase,
    private val shippingInfo: ShippingInfo,
    private val tracker: Tracker2,
    private val model: MviModelImpl<ServicePointsSelectionViewState, ServicePointsSelectionEffect,
            ServicePointsSelectionViewIntent>
) : ViewModel(),
    ServicePointsSelectionPresenter,
    MviViewModel<ServicePointsSelectionViewState, ServicePointsSelectionEffect,
            ServicePointsSelectionViewIntent> by model,
    IntegrationState by integrationScope {

    // The state holder is created here so that it can also back the delegated view model members.
    constructor(
        contextProvider: DispatcherProvider,
        detailNavigationEnabled: ServicePointListToDetailNavigationToggle,
        getPermissionStateUseCase: AccessFineLocationAction,
        getServicePointsListUseCase: GetServicePointsListUseCase,
        integrationScope: IntegrationState,
        placeProvider: PreferredPlaceProvider,
        retrieveUserLocationUseCase: GetPlaceUseCase,
        shippingInfo: ShippingInfo,
        tracker: Tracker2
    ) : this(
        contextProvider,
        detailNavigationEnabled,
        getPermissionStateUseCase,
        getServicePointsListUseCase,
        integrationScope,
        placeProvider,
        retrieveUserLocationUseCase,
        shippingInfo,
        tracker,
        MviModelImpl(ServicePointsSelectionViewState(), false)
    )

    /**
     * The permission and mode state are set as soon as the view model exists, so the first
     * observed state already shows onboarding, re-boarding or loading. Initializers run in
     * declaration order, so viewIntentObserver is not assigned yet at this point; loadData does
     * not use it.
     */
    init {
        loadData()
    }

    /**
     * The view posts each intent wrapped in a OneShotValue, and this observer hands it to
     * handleIntent.
     */
    override val viewIntentObserver: Observer<OneShotValue<ServicePointsSelectionViewIntent>> =
        Observer { handleIntent(it) }

    private fun handleIntent(uiIntent: OneShotValue<ServicePointsSelectionViewIntent>) {
        // consume yields null for a value already taken, and then nothing is handled, so a
        // redelivered value does not repeat an action.
        val intent = uiIntent.consume() ?: return
        when (intent) {
            OnOnboardingButtonClick -> {
                // Only records the onboarding click with the current tab as source; the view state
                // is not changed here.
                trackEvent(
                    ActivateGeolocationClickEvent(
                        integrationScope.subtitle,
                        integrationScope.message,
                        viewState.trackingSource
                    )
                )
            }
            // The toolbar and the back button share the same behaviour.
            OnToolbarButtonClick, OnBackButtonClick -> {
                model.emitSideEffect(NavigateBack)
            }
            is OnServicePointClick -> {
                // Opens the detail only when the toggle is on and the list tab is active. For
                // example, with the toggle on but the map tab selected, the tap returns the point
                // to the cart instead.
                showServicePoint(
                    intent.servicePoint,
                    detailNavigationEnabled.evaluate() && viewState.trackingSource == ServicePointTrackingSource.List
                )
            }
            OnRetryButtonClick -> loadData()
            // Location lookup and the service point fetch that follows run on the io dispatcher.
            OnLocateButtonClick -> launchIo { locateUser() }
            OnSearchFieldInteraction -> {
                val userAddressState = viewState.userAddressState
                // Search opens prefilled with the saved place's address, or with an empty string
                // when no place is saved.
                val address = if (userAddressState is UserAddressState.Saved) {
                    userAddressState.place.placeAddress
                } else {
                    ""
                }
                model.emitSideEffect(OpenSearch(address))
            }
            OnGeolocationPermissionGranted -> {
                // The state is set synchronously before launching, so permissionGranted reads
                // Granted from viewState and goes straight to locating the user.
                setViewState(viewState.copy(permission = AccessFineLocationState.Granted))
                launchIo { permissionGranted() }
            }
            OnGeolocationPermissionRejected -> {
                // A rejection only changes the screen when the current mode is terminal; in any
                // other mode the rejection is ignored and the permission in state stays as it was.
                if (viewState.uiModeState.isTerminalState) {
                    setViewState(
                        viewState.copy(
                            permission = AccessFineLocationState.Rejected,
                            uiModeState = UiModeState.PermissionState.ReBoardPermission
                        )
                    )
                }
            }
            is AutocompleteResult -> {
                val result = intent.result
                // Cancelled or failed autocomplete results are ignored entirely, including their
                // tracking.
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing extra, or one that is not a Place, gives null and nothing is
                    // saved.
                    val place = result.data?.getParcelableExtra<Parcelable>("PLACE_RESULT_KEY") as? Place
                    if (place != null) {
                        launchIo { savePlace(place) }
                    }
                    // The source is read on its own, so a result can be tracked even without a
                    // place, or a place saved without tracking.
                    val source = result.data?.getParcelableExtra<Parcelable>("SOURCE_RESULT_KEY")
                        as? AutocompleteSelectionSource
                    if (source != null) {
                        // Suggestion and UserLocation are the two sources handled, and each maps
                        // to its own click event.
                        val event = when (source) {
                            Suggestion -> SuggestionClickEvent(
                                integrationScope.subtitle,
                                integrationScope.message,
                                viewState.trackingSource
                            )
                            UserLocation -> UseYourLocationClickEvent(
                                integrationScope.subtitle,
                                integrationScope.message,
                                viewState.trackingSource
                            )
                        }
                        trackEvent(event)
                    }
                }
            }
            is OnSearchInMapButtonClick -> launchIo { searchInMap(intent) }
            is OnMapMarkerSelected -> {
                // A marker tap is always recorded with Map as source, whatever tab is stored in
                // state.
                tracker.track(
                    ServicePointSelectionClickEvent(
                        integrationScope.subtitle,
                        integrationScope.message,
                        ServicePointTrackingSource.Map
                    )
                )
                // Keeps the loaded points and replaces only the selection; outside Content the tap
                // changes nothing.
                val content = viewState.uiModeState
                if (content is UiModeState.Content) {
                    setViewState(
                        viewState.copy(
                            uiModeState = UiModeState.Content(
                                servicePoints = content.servicePoints,
                                selectedServicePoint = intent.servicePoint
                            )
                        )
                    )
                }
            }
            OnMapMarkerCleared -> {
                val content = viewState.uiModeState
                // Clears the selection while keeping the loaded points; ignored outside Content.
                if (content is UiModeState.Content) {
                    setViewState(
                        viewState.copy(
                            uiModeState = UiModeState.Content(
                                servicePoints = content.servicePoints,
                                selectedServicePoint = null
                            )
                        )
                    )
                }
            }
            OnMapDetailClicked -> {
                val content = viewState.uiModeState
                // Needs loaded content, a selected marker and the toggle on. Unlike a list tap,
                // the tab is not checked here.
                if (content is UiModeState.Content &&
                    content.selectedServicePoint != null &&
                    detailNavigationEnabled.evaluate()) {
                    showServicePoint(content.selectedServicePoint, true)
                }
            }
            // The tab choice is stored as trackingSource, which later events report and which
            // decides whether a list tap opens the detail.
            OnMapTabSelected -> setViewState(
                viewState.copy(trackingSource = ServicePointTrackingSource.Map)
            )
            OnListTabSelected -> setViewState(
                viewState.copy(trackingSource = ServicePointTrackingSource.List)
            )
        }
    }

    private fun loadData() {
        // The permission is read synchronously on the calling thread.
        val state = getPermissionStateUseCase.transform(Unit)
        // Only a granted permission goes to Loading; the other two states show a permission screen
        // and wait for user intents.
        val modeState = when (state) {
            is AccessFineLocationState.Unasked -> UiModeState.PermissionState.OnBoardPermission
            is AccessFineLocationState.Rejected -> UiModeState.PermissionState.ReBoardPermission
            is AccessFineLocationState.Granted -> UiModeState.Loading
        }
        // The permission read here is stored in state, and permissionGranted later branches on
        // this stored value.
        setViewState(
            viewState.copy(
                permission = state,
                uiModeState = modeState
            )
        )

        // Place loading starts only with permission granted; otherwise it starts later from a
        // grant, a locate tap or a search result.
        if (state == AccessFineLocationState.Granted) {
            launchIo { loadPreferredPlace() }
        }
    }

    private suspend fun loadPreferredPlace() {
        val result = placeProvider.getPreferredPlace()
        // With a stored place the address is shown and its service points are fetched through
        // savePlace.
        if (result is arrow.core.Either.Right) {
            val place = result.value
            // The block runs later on the main dispatcher, so it copies whatever viewState holds
            // at that moment.
            launchMain { viewState.copy(userAddressState = UserAddressState.Saved(place)) }
            savePlace(place)
        }
        // Without a stored place the user position is used, depending on the permission.
        if (result is arrow.core.Either.Left) {
            // permissionGranted branches on the permission held in state, which loadData set to
            // Granted before this coroutine was launched.
            permissionGranted()
        }
    }

    internal suspend fun locateUser() {
        // Loading is shown before the lookup so the screen does not keep showing an old list or
        // error.
        launchMain { viewState.copy(uiModeState = UiModeState.Loading) }
        // On success the found place becomes the preferred place and its service points are
        // fetched.
        when (val result = retrieveUserLocationUseCase.process(Unit)) {
            is Either.Right -> {
                savePlace(result.value)
            }
            is Either.Left -> {
                // Network failures map to ConnectionError and every other failure to LocateError.
                // For example, a NetworkError while locating shows ConnectionError rather than
                // LocateError.
                val errorState = if (result.value is TransactionException.NetworkError) {
                    ConnectionError
                } else {
                    LocateError
                }
                launchMain { viewState.copy(uiModeState = errorState) }
            }
        }
    }

    internal suspend fun permissionGranted() {
        // Branches on the permission kept in the view state, set by loadData, a grant or a rejection. It
        // does not query the permission again.
        when (viewState.permission) {
            AccessFineLocationState.Granted -> {
                locateUser()
            }
            AccessFineLocationState.Rejected -> {
                launchMain { viewState.copy(uiModeState = UiModeState.PermissionState.ReBoardPermission) }
            }
            AccessFineLocationState.Unasked -> {
                launchMain { viewState.copy(uiModeState = UiModeState.PermissionState.OnBoardPermission) }
            }
        }
    }

    /**
     * The address is shown first, then the place is stored as preferred, and only then are the
     * service points fetched, each step finishing before the next.
     */
    internal suspend fun savePlace(place: Place) {
        launchMain { viewState.copy(userAddressState = UserAddressState.Saved(place)) }
        placeProvider.setPreferredPlace(place)
        updateServicePoints(place)
    }

    private suspend fun updateServicePoints(place: Place) {
        // The query combines the place coordinates, the carriers and option from shippingInfo, and
        // the integration name; a null shippingOptionId is sent as an empty string.
        val result = getServicePointsListUseCase.process(
            GetServicePointsListUseCase.Input(
                place.addressLatitude,
                place.addressLongitude,
                shippingInfo.shippingCarriers,
                integrationScope.name,
                shippingInfo.shippingOptionId ?: ""
            )
        )
        when (result) {
            is Either.Right -> {
                val points = result.value
                // The view event is sent before the content is posted and carries the tab stored
                // at this moment.
                trackEvent(
                    ServicePointsViewEvent(
                        integrationScope.subtitle,
                        integrationScope.message,
                        viewState.trackingSource
                    )
                )
                launchMain {
                    // A fresh list always starts with no selected marker.
                    viewState.copy(uiModeState = UiModeState.Content(servicePoints = points, selectedServicePoint = null))
                }
            }
            is Either.Left -> {
                // Network failures map to ConnectionError and every other failure to ListError.
                val errorState = if (result.value is TransactionException.NetworkError) {
                    ConnectionError
                } else {
                    ListError
                }
                launchMain { viewState.copy(uiModeState = errorState) }
            }
        }
    }

    private suspend fun searchInMap(intent: OnSearchInMapButtonClick) {
        // The map coordinates are wrapped in a Place built with fixed values for its other fields.
        // It is passed straight to the fetch without savePlace, so neither the preferred place nor
        // the shown address changes.
        val place = Place("0", "", intent.latitude, intent.longitude, false)
        updateServicePoints(place)
    }

    /**
     * The block builds the next state on the main dispatcher, and the result replaces the current
     * state. Reading viewState inside the block, rather than before launching, keeps other changes
     * made in the meantime.
     */
    private fun launchMain(block: suspend CoroutineScope.() -> ServicePointsSelectionViewState) {
        viewModelScope.launch(contextProvider.mainDispatcher) { setViewState(block()) }
    }

    /**
     * Both helpers launch in viewModelScope, so their coroutines are cancelled when the view model
     * is cleared.
     */
    private fun launchIo(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(contextProvider.ioDispatcher) { block() }
    }

    /**
     * The detail flag picks a matching pair: the detail view event with NavigateToDetail, or the
     * confirmation event with ReturnToCart.
     */
    private fun showServicePoint(servicePoint: ServicePoint, detail: Boolean) {
        trackEvent(
            if (detail) {
                ServicePointDetailViewEvent(
                    integrationScope.subtitle,
                    integrationScope.message,
                    viewState.trackingSource
                )
            } else {
                ServicePointConfirmationClickEvent(
                    integrationScope.subtitle,
                    integrationScope.message,
                    viewState.trackingSource
                )
            }
        )
        model.emitSideEffect(
            if (detail) {
                NavigateToDetail(servicePoint)
            } else {
                ReturnToCart(servicePoint)
            }
        )
    }

    private fun trackEvent(event: TrackerEventBase) {
        // Every event sent through this helper is first tagged with the integration kind.
        event.tagTransactionType(integrationScope.kind)
        tracker.track(event)
    }

    /**
     * State reads and writes go to the wrapped model, so this class keeps no state of its own.
     */
    val viewState: ServicePointsSelectionViewState
        get() = model.viewState

    fun setViewState(viewState: ServicePointsSelectionViewState) {
        model.setViewState(viewState)
    }
}
