/*
 * Backs a shipping address form by holding a state made of the user type, the address being edited
 * and whether saving creates or updates it. restoreState must set that state first, because every
 * other method reads it and it starts unset. The field setters swap in a copied address, and
 * start() picks one of two setups depending on whether the screen was opened from an integration
 * entry point. In the integration setup it renders the address it was given. Otherwise it fetches
 * the user's addresses and adopts the first one. onSaveClicked sends the address on the IO
 * dispatcher, then either returns the saved address and closes the screen or shows errors.
 */
package it.subito.transactions.impl.actions.shipment

import addressstorage.AddressStorage
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import autocomplete.AutocompleteModel
import entrypoint.isIntegrationEntryPoint
import integration.IntegrationError
import app.integration.IntegrationState
import app.ui3.dismissLoadingDialog
import it.subito.common.ui.extensions.showDialog
import it.subito.thread.api.DispatcherProvider as ContextProvider
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.common.domain.UserType
import it.subito.transactions.impl.common.ui.LoadingDialog
import it.subito.transactions.impl.shipment.domain.UserAddress
import it.subito.transactions.impl.shipment.domain.UserAddressFormAction
import it.subito.transactions.impl.shipment.usecase.AddressCreator
import it.subito.transactions.impl.shipment.usecase.AddressUpdater
import it.subito.transactions.impl.shipment.usecase.RetrieveAddressesUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.ResourcesProvider
import session.UserSessionStatusProvider
import app.tracking.event.Tracker2
import trackingconfig.attachConfig

/**
 * The IntegrationState and ResourcesProvider interfaces are delegated to the injected instances,
 * and unqualified calls such as getString, sessionId and config() are resolved through those
 * delegated interfaces.
 */
internal class ShipmentAddressPresenter(
    private val view: ShipmentAddressContract.View,
    private val contextProvider: ContextProvider,
    private val createAddressUseCase: AddressCreator,
    private val tracker: Tracker2,
    private val updateAddressUseCase: AddressUpdater,
    private val resourcesProvider: ResourcesProvider,
    private val retrieveAddressesUseCase: RetrieveAddressesUseCase,
    private val storage: AddressStorage,
    private val entryPoint: IntegrationEntryPoint,
    private val userSessionStatusProvider: UserSessionStatusProvider,
    private val integrationScope: IntegrationState,
) : ShipmentAddressContract.Presenter, IntegrationState by integrationScope,
    ResourcesProvider by resourcesProvider, DefaultLifecycleObserver, CoroutineScope {

    /**
     * Reading this before restoreState has run throws UninitializedPropertyAccessException.
     */
    private lateinit var state: ShipmentAddressContract.State
    /**
     * With a supervisor job, a failing launched coroutine does not cancel its siblings. Once
     * stop() cancels it, later launch calls in this scope do not run their bodies.
     */
    private val job = SupervisorJob()

    /**
     * Coroutines start on the main dispatcher so that view calls happen on the main thread, and
     * only the use case calls are moved to IO.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + job

    /**
     * Only builds the state and does not store it, so the result still has to go through
     * restoreState. When the arguments carry no address, an empty UserAddress() is used.
     */
    fun createState(args: ShipmentAddressArgs): ShipmentAddressContract.State {
        return ShipmentAddressContract.State(
            userType = args.userType,
            info = args.address ?: UserAddress(),
            action = args.action,
        )
    }

    fun restoreState(state: ShipmentAddressContract.State) {
        this.state = state
    }

    fun updateName(name: String) {
        updateStateAddress(state.info.copy(name = name))
    }

    fun updateSurname(surname: String) {
        updateStateAddress(state.info.copy(surname = surname))
    }

    fun updateAddressLine1(address: String) {
        updateStateAddress(state.info.copy(address = address))
    }

    fun updateAddressLine2(address2: String) {
        updateStateAddress(state.info.copy(address2 = address2))
    }

    fun updateAddressNumber(addressNumber: String) {
        updateStateAddress(state.info.copy(number = addressNumber))
    }

    fun updateCap(cap: String) {
        updateStateAddress(state.info.copy(postcode = cap))
    }

    fun updateTown(town: String) {
        updateStateAddress(state.info.copy(town = town))
    }

    fun updateProvince(province: String) {
        updateStateAddress(state.info.copy(province = province))
    }

    fun updatePhoneNumber(phoneNumber: String) {
        updateStateAddress(state.info.copy(phone = phoneNumber))
    }

    /**
     * Every field setter ends here; each copy changes one field, keeps the rest and does not
     * redraw the view.
     */
    private fun updateStateAddress(address: UserAddress) {
        state = state.copy(info = address)
    }

    /**
     * Only the view's town and province fields are set here; state.info is left as it was.
     */
    fun onTownSelected(townAutocompleteModel: AutocompleteModel) {
        view.setTown(townAutocompleteModel.town)
        view.setProvince(townAutocompleteModel.province)
    }

    fun start() {
        if (entryPoint.isIntegrationEntryPoint()) {
            // Any user type other than BUYER gets the seller event, and both events use the id
            // returned by resolveAuthToken.
            val event = if (state.userType == UserType.BUYER) {
                BuyerAddressTrackingEvent(
                    buyerId = resolveAuthToken(),
                    sessionId = sessionId,
                )
            } else {
                SellerAddressTrackingEvent(
                    sellerId = resolveAuthToken(),
                    sessionId = sessionId,
                )
            }
            event.attachConfig(config())
            tracker.track(event)
        }
        if (entryPoint.isIntegrationEntryPoint()) {
            view.setCloseButtonVisible(false)
            view.setNextButtonVisible(true)
            view.setTitle(getString(R.string.confirm_address))
            view.setSubtitle(getString(R.string.title_shipment_buyer))
            renderAddress(state.info)
            // The picker opens only when local storage reports a saved address; otherwise the form
            // keeps the address from the arguments.
            if (storage.hasSavedAddress()) showAddressPicker()
        } else {
            view.setCloseButtonVisible(true)
            view.setNextButtonVisible(false)
            view.setTitle(getString(R.string.create_new_address))
            view.setSubtitle(getString(R.string.title_shipment))
            // Outside the integration flow, the form is filled from the server instead of from the
            // arguments.
            loadAddresses()
        }
    }

    fun stop() {
        // Cancels any pending load or save, and after this the presenter cannot launch new work.
        job.cancel()
    }

    fun showProgress() {
        view.showProgress()
    }

    /**
     * These three view helpers do nothing unless the view lifecycle is at least CREATED, so a
     * result that arrives late does not touch a destroyed view.
     */
    private fun hideLoading(view: ShipmentAddressContract.View) {
        if (isViewAttached()) {
            view.setContentVisible(true)
            view.hideFullScreenError()
            view.setProgressVisible(false)
        }
    }

    private fun showError(view: ShipmentAddressContract.View, error: IntegrationError) {
        if (isViewAttached()) {
            view.showFullScreenError(error)
            view.setProgressVisible(false)
            view.setContentVisible(false)
        }
    }

    private fun showLoading(view: ShipmentAddressContract.View) {
        if (isViewAttached()) {
            view.setProgressVisible(true)
            view.setContentVisible(false)
            view.hideFullScreenError()
        }
    }

    fun showAddressPicker() {
        view.showAddressPicker()
    }

    fun loadAddresses() {
        // Reading the token inside launch means a missing session throws within the coroutine
        // rather than in the caller.
        launch {
            showLoading(view)
            withContext(contextProvider.ioDispatcher) {
                retrieveAddressesUseCase.retrieve(resolveAuthToken())
            }.fold(
                ifLeft = { error -> showError(view, error) },
                ifRight = { addresses ->
                    addresses.firstOrNull()?.let { address ->
                        state = state.copy(info = address)
                        renderAddress(address)
                    }
                    hideLoading(view)
                },
            )
        }
    }

    /**
     * The tracking event is sent before the save is launched, so it is recorded even when the save
     * later fails.
     */
    fun onSaveClicked() {
        if (entryPoint.isIntegrationEntryPoint()) {
            val event = SaveAddressTrackingEvent(
                buyerId = resolveAuthToken(),
                sessionId = sessionId,
            )
            event.attachConfig(config())
            tracker.track(event)
        }
        launch {
            // The view has to be a ShipmentAddressFragment, because the dialog and the navigation
            // both need a fragment.
            val fragment = view as ShipmentAddressFragment
            fragment.showDialog(
                LoadingDialog().apply { arguments = bundleOf("KEY_MESSAGE" to null) }
            )
            try {
                val response = withContext(contextProvider.ioDispatcher) {
                    // CREATE sends only the address, while UPDATE also passes state.info.id as the
                    // target. That id comes from the arguments or from the loaded address.
                    when (state.action) {
                        UserAddressFormAction.CREATE -> createAddressUseCase.create(
                            authToken = resolveAuthToken(),
                            info = state.info,
                        )

                        UserAddressFormAction.UPDATE -> updateAddressUseCase.update(
                            authToken = resolveAuthToken(),
                            addressId = state.info.id,
                            updatedAddressInfo = state.info,
                        )
                    }
                }
                // The dialog is dismissed before the result is handed back and the screen is
                // popped.
                fragment.dismissLoadingDialog()
                view.setResultAndReturnBack(
                    userType = state.userType,
                    userAddress = response
                )
                closeScreen()
            } catch (e: TransactionException) {
                fragment.dismissLoadingDialog()
                // For example, InvalidFields with a single entry becomes a one-element list of
                // field and message pairs. NetworkError maps to default_error, and every other
                // subtype maps to connection_error.
                when (e) {
                    is TransactionException.NetworkError -> {
                        view.showErrorMessage(R.string.default_error)
                    }

                    is TransactionException.InvalidFields -> {
                        view.showFieldError(e.fields.map { it.field to it.message })
                    }

                    else -> {
                        view.showErrorMessage(R.string.connection_error)
                    }
                }
            }
        }
    }

    // Goes back in the navigation stack, finishing the activity when there is nothing to pop.
    fun closeScreen() {
        val fragment = view as ShipmentAddressFragment
        if (!fragment.findNavController().popBackStack()) {
            fragment.activity?.finish()
        }
    }

    /**
     * Unlike closeScreen, this skips the back stack and finishes the whole activity.
     */
    fun closeScreenActivity() {
        (view as ShipmentAddressFragment).activity?.finish()
    }

    private fun resolveAuthToken(): String {
        // In the integration flow a BUYER gets the buyer id and every other type gets the seller
        // id. Otherwise the session token is used, and an empty token throws
        // IllegalStateException("User should be logged.").
        return if (entryPoint.isIntegrationEntryPoint()) {
            when (state.userType) {
                UserType.BUYER -> integrationScope.getBuyerId()
                else -> integrationScope.getSellerId()
            }
        } else {
            userSessionStatusProvider.getToken().ifEmpty {
                throw IllegalStateException("User should be logged.")
            }
        }
    }

    // The view only receives updates while its lifecycle is at least CREATED.
    private fun isViewAttached(): Boolean {
        // The check passes in CREATED, STARTED and RESUMED, and fails in INITIALIZED and
        // DESTROYED.
        return view.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
    }

    /**
     * Pushes every field of the address to the view at once, and does nothing when the view is not
     * attached.
     */
    private fun renderAddress(address: UserAddress) {
        if (!isViewAttached()) return
        view.setAddress(
            name = address.name,
            surname = address.surname,
            address = address.address,
            number = address.number,
            address2 = address.address2,
            postcode = address.postcode,
            town = address.town,
            province = address.province,
            phone = address.phone
        )
    }

    /**
     * Exposes the current state so a caller can keep it and later hand it back through
     * restoreState. It throws if the state was never set.
     */
    fun requireState(): ShipmentAddressContract.State {
        return state
    }
}
