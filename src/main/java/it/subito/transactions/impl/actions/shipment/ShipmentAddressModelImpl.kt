/*
 * Drives the shipment address form by consuming each view intent once and turning it into either a
 * copied view state or a one-shot side effect, both passed through the shared MviModelImpl.
 * onCreate picks the toolbar title from the integration action, tracks a view event for
 * interactive entry points, then starts either from the address given at construction or by
 * loading one. A complete five-digit post code triggers a town lookup that fills, unlocks or
 * rejects the city and province fields. Saving builds a trimmed UserAddress from the current
 * state. The current address lives in a mutable field read and replaced through getAddress and
 * setAddress.
 */
package it.subito.transactions.impl.actions.shipment

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.domain.UserType
import it.subito.transactions.impl.shipment.domain.UserAddressFormAction
import app.integration.IntegrationState
import app.transactions.mapping.tagTransactionType
import app.transactions.mapping.toUserType
import app.transactions.model.isInteractive
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.event.OneShotValue
import app.core.Either
import app.tracking.event.Tracker2
import payment.form.FieldName
import repository.GeoGosRepository
import transactions.TransactionAddressService
import session.SessionState
import session.credentials.SessionState as SessionStatusProvider
import resources.ResourcesProvider
import kotlinx.coroutines.launch

/**
 * IntegrationState members are delegated to integrationScope, which is why integrationAction,
 * message and kind appear unqualified in onCreate; every coroutine here is launched in
 * viewModelScope on the main dispatcher.
 */
internal class ShipmentAddressModelImpl(
    internal val addressRepository: TransactionAddressService,
    internal val geoGosRepository: GeoGosRepository,
    private val contextProvider: DispatcherProvider,
    internal val resourcesProvider: ResourcesProvider,
    private val tracker: Tracker2,
    private val entryPoint: IntegrationEntryPoint,
    internal var formAction: UserAddressFormAction,
    private var address: UserAddress?,
    sessionStatusProvider: SessionStatusProvider,
    private val integrationScope: IntegrationState
) : ViewModel(),
    ShipmentAddressViewModel,
    IntegrationState by integrationScope,
    MviViewModel<ShipmentAddressViewState, ShipmentAddressEvent, ShipmentAddressViewIntent> {

    /**
     * Holds the current view state and the side-effect LiveData, starting from a default
     * ShipmentAddressViewState; the second constructor argument is passed as false.
     */
    private val viewModelState = MviModelImpl<ShipmentAddressViewState, ShipmentAddressEvent, ShipmentAddressViewIntent>(
        ShipmentAddressViewState(),
        false
    )

    // Id of the user whose address is edited: taken from the integration or from the logged session
    internal val userId: String = when (entryPoint.isInteractive()) {
        true -> when (integrationScope.integrationAction.toUserType()) {
            UserType.BUYER -> integrationScope.buttonLabel
            else -> integrationScope.subtitle
        }
        // Non-interactive entry points require a logged-in session: NotLoggedIn throws
        // IllegalStateException while the model is being constructed, and the check also rejects a
        // LoggedIn session whose id is empty; the check is attached only to this branch.
        false -> when (val sessionState = sessionStatusProvider.getSessionStatus()) {
            is SessionState.LoggedIn -> sessionState.userId
            SessionState.NotLoggedIn -> error("User should be logged.")
        }.also { userId ->
            check(userId.isNotEmpty()) { "User should be logged." }
        }
    }

    /**
     * Every emission is routed to handleIntent, which does the unwrapping itself.
     */
    override val viewIntentObserver: Observer<OneShotValue<ShipmentAddressViewIntent>> =
        Observer { this.handleIntent(it) }

    fun emitSideEffect(sideEffect: ShipmentAddressEvent) {
        viewModelState.emitSideEffect(sideEffect)
    }

    fun renderViewState(viewState: ShipmentAddressViewState) {
        viewModelState.setViewState(viewState)
    }

    private fun handleIntent(oneShot: OneShotValue<ShipmentAddressViewIntent>) {
        // When consume returns null nothing happens, so a value already taken is not handled
        // twice.
        oneShot.consume()?.let {
            // Plain text intents copy the new value into the state unchanged. The number change is
            // dropped when longer than 7 characters and the phone change when it contains
            // non-digits; for example, typing "12a" as a phone keeps the previous phone value.
            when (it) {
                is ShipmentAddressViewIntent.BackButtonClick ->
                    emitSideEffect(ShipmentAddressEvent.Close)
                is ShipmentAddressViewIntent.CityFieldClick -> when (viewState.cityTextFieldSuffixType) {
                    // Clear wipes the chosen city, province and city error and puts the suffix
                    // back to Dropdown, so the next click opens the picker instead of clearing
                    // again.
                    AddressFieldMode.Clear -> {
                        renderViewState(
                            viewState.copy(
                                cityValue = "",
                                provinceValue = "",
                                cityError = null,
                                cityTextFieldSuffixType = AddressFieldMode.Dropdown
                            )
                        )
                    }
                    // The picker is opened with the current city and province so it can show the
                    // present choice.
                    AddressFieldMode.Dropdown -> {
                        emitSideEffect(
                            ShipmentAddressEvent.ShowTownPickerBottomSheet(
                                city = viewState.cityValue,
                                province = viewState.provinceValue
                            )
                        )
                    }
                    // None is set by getZipCodes when the code matched one town or none, so the
                    // city field ignores clicks in that mode.
                    AddressFieldMode.None -> {}
                }
                is ShipmentAddressViewIntent.CitySelected ->
                    renderViewState(
                        viewState.copy(
                            cityValue = it.city,
                            provinceValue = it.province,
                            cityTextFieldSuffixType = AddressFieldMode.Clear
                        )
                    )
                is ShipmentAddressViewIntent.NumberChange -> "${it.newValue}".takeIf { value -> value.length <= 7 }?.let { newValue ->
                    renderViewState(
                        viewState.copy(
                            numberValue = newValue
                        )
                    )
                }
                is ShipmentAddressViewIntent.RetryButtonClick -> {
                    // Each retry starts a separate load coroutine; nothing here cancels an earlier
                    // one.
                    viewModelScope.launch(contextProvider.mainDispatcher) {
                        loadUserAddress()
                    }
                }
                is ShipmentAddressViewIntent.SaveButtonClick -> {
                    // Only a seller in an interactive flow gets a click event, tagged with the
                    // transaction kind and tracked before the save starts.
                    if (entryPoint.isInteractive() && integrationScope.integrationAction.toUserType() == UserType.SELLER) {
                        val clickEvent = SellerShippingAddressClickEvent(userId, integrationScope.message)
                        clickEvent.tagTransactionType(integrationScope.kind)
                        tracker.track(clickEvent)
                    }

                    // The id comes from the address the form started from, or is empty when there
                    // is none; every text field is trimmed, the state is fixed to "IT" and valid
                    // is left null.
                    val updatedAddress = UserAddress(
                        id = address?.id.orEmpty(),
                        name = viewState.nameValue.trim(),
                        surname = viewState.surnameValue.trim(),
                        address = viewState.addressValue.trim(),
                        number = viewState.numberValue.trim(),
                        address2 = viewState.extraInfoValue.trim(),
                        postcode = viewState.postCodeValue.trim(),
                        town = viewState.cityValue.trim(),
                        province = viewState.provinceValue.trim(),
                        state = "IT",
                        phone = viewState.phoneValue.trim(),
                        valid = null
                    )
                    // The save runs in a coroutine, so this branch returns before it finishes and
                    // later intents can still arrive meanwhile.
                    viewModelScope.launch(contextProvider.mainDispatcher) {
                        handleSaveButtonClick(updatedAddress)
                    }
                }
                is ShipmentAddressViewIntent.ToolbarButtonClick ->
                    emitSideEffect(ShipmentAddressEvent.Close)
                is ShipmentAddressViewIntent.AddressChange -> renderViewState(
                    viewState = viewState.copy(
                        addressValue = it.newValue
                    )
                )
                is ShipmentAddressViewIntent.ExtraInfoChange -> renderViewState(
                    viewState = viewState.copy(
                        extraInfoValue = it.newValue
                    )
                )
                is ShipmentAddressViewIntent.NameChange -> renderViewState(
                    viewState = viewState.copy(
                        nameValue = it.newValue
                    )
                )
                is ShipmentAddressViewIntent.PhoneChange -> "${it.newValue}".takeIf(TextUtils::isDigitsOnly)?.let { newValue ->
                    renderViewState(
                        viewState = viewState.copy(
                            phoneValue = newValue
                        )
                    )
                }
                is ShipmentAddressViewIntent.PostCodeChange -> "${it.newValue}".let { newValue ->
                    when {
                        // An incomplete code cannot identify a town, so city, province and both
                        // errors are cleared and the city field is disabled with a Dropdown
                        // suffix; e.g. editing "20121" down to "2012" discards the resolved town.
                        TextUtils.isDigitsOnly(newValue) && newValue.length < 5 -> {
                            renderViewState(
                                viewState.copy(
                                    postCodeValue = newValue,
                                    cityValue = "",
                                    provinceValue = "",
                                    postCodeError = null,
                                    cityError = null,
                                    isCityEnabled = false,
                                    cityTextFieldSuffixType = AddressFieldMode.Dropdown
                                )
                            )
                        }
                        // Exactly five digits starts the lookup. Six digits or any non-digit falls
                        // to the else branch and leaves the state untouched, so the field never
                        // holds more than five digits.
                        TextUtils.isDigitsOnly(newValue)
                                && newValue.length == 5 -> {
                            viewModelScope.launch(contextProvider.mainDispatcher) {
                                handlePostCodeChange(newValue)
                            }
                        }
                        else -> Unit
                    }
                }
                is ShipmentAddressViewIntent.SurnameChange -> renderViewState(
                    viewState = viewState.copy(
                        surnameValue = it.newValue
                    )
                )
            }
        }
    }

    internal suspend fun updateAddress(address: UserAddress) = updateState(address)

    // A loaded address first has its post code's towns looked up.
    internal suspend fun onAddressLoaded(address: UserAddress) = getInitialZipCodes(address)

    // No saved address: the form starts from the address the screen was opened with, or a blank one.
    internal suspend fun reloadAddress() = updateState(address ?: UserAddress())

    internal fun getAddress(): UserAddress? = address

    /**
     * The replacement becomes the source of the id on the next save and the fallback used by
     * reloadAddress.
     */
    internal fun setAddress(address: UserAddress) {
        this.address = address
    }

    override val viewStateSource: MutableLiveData<ShipmentAddressViewState>
        get() = viewModelState.viewStateSource
    override val sideEffectLiveData: MutableLiveData<OneShotValue<ShipmentAddressEvent>>
        get() = viewModelState.sideEffectLiveData
    /**
     * Each handler copies from this current state, so every update is a read-modify-write on the
     * latest value.
     */
    val viewState: ShipmentAddressViewState
        get() = viewModelState.viewState

    /**
     * Only onCreate does work among the lifecycle callbacks.
     */
    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onStart() = Unit
    override fun onStop() = Unit

    override fun onCreate() {
        // The settings action is checked before the user type, so SETTINGS_HOME_ADDRESS always
        // yields Settings whatever toUserType returns for it.
        val party = when {
            integrationAction == IntegrationAction.SETTINGS_HOME_ADDRESS -> ShipmentParty.Settings
            integrationAction.toUserType() == UserType.SELLER -> ShipmentParty.Seller
            else -> ShipmentParty.Buyer
        }

        renderViewState(
            viewState = viewState.copy(
                isSettings = party == ShipmentParty.Settings,
                toolbarTitle = when (party) {
                    ShipmentParty.Buyer -> R.string.shipment_address_buyer_title
                    ShipmentParty.Seller -> R.string.shipment_address_seller_title
                    ShipmentParty.Settings -> R.string.shipment_address_settings_title
                }
            )
        )

        if (entryPoint.isInteractive()) {
            // This when lists only BUYER and SELLER with no else, so as an expression it compiles
            // only if those are the only UserType values.
            val viewEvent = when (integrationAction.toUserType()) {
                UserType.BUYER -> ShippingAddressViewEvent(userId, message)
                UserType.SELLER -> SellerShippingAddressViewEvent(userId, message)
            }
            viewEvent.tagTransactionType(kind)
            tracker.track(viewEvent)
        }

        // Copied to a local so the null check smart-casts, which the mutable field itself would
        // not allow.
        val address = this.address
        // An interactive flow that was handed an address starts from it; every other case loads
        // the address instead.
        if (entryPoint.isInteractive() && address != null) {
            viewModelScope.launch(contextProvider.mainDispatcher) {
                onAddressLoaded(address = address)
            }
        } else {
            viewModelScope.launch(contextProvider.mainDispatcher) {
                loadUserAddress()
            }
        }
    }

    // Resolves the city and province of a complete post code
    internal suspend fun getZipCodes(cap: String) {
        when (val resolveCapToCity = geoGosRepository.requestPage(cap, 10)) {
            is Either.Right -> {
                // An empty result marks the post code with a generic error and clears city and
                // province; isCityEnabled keeps its previous value.
                if (resolveCapToCity.value.isEmpty()) {
                    renderViewState(
                        viewState = viewState.copy(
                            postCodeValue = cap,
                            cityValue = "",
                            provinceValue = "",
                            postCodeError = resourcesProvider.getString(R.string.form_generic_error),
                            cityTextFieldSuffixType = AddressFieldMode.None
                        )
                    )
                } else {
                    when (resolveCapToCity.value.size) {
                        // A single match fills and locks city and province; e.g. a code with one
                        // town shows that town and province with suffix None, so the field cannot
                        // be changed.
                        1 -> resolveCapToCity.value.first().let { zipCode ->
                            renderViewState(
                                viewState.copy(
                                    postCodeValue = cap,
                                    cityValue = zipCode.town,
                                    provinceValue = zipCode.province,
                                    postCodeError = null,
                                    isCityEnabled = false,
                                    cityTextFieldSuffixType = AddressFieldMode.None
                                )
                            )
                        }
                        else -> renderViewState(
                            viewState = viewState.copy(
                                postCodeValue = cap,
                                cityValue = "",
                                provinceValue = "",
                                postCodeError = null,
                                isCityEnabled = true,
                                cityTextFieldSuffixType = AddressFieldMode.Dropdown
                            )
                        )
                    }
                }
            }
            is Either.Left -> {
                // A failed request is shown the same way as no match: generic post code error,
                // city and province cleared, suffix None.
                renderViewState(
                    viewState.copy(
                        postCodeValue = cap,
                        cityValue = "",
                        provinceValue = "",
                        postCodeError = resourcesProvider.getString(R.string.form_generic_error),
                        cityTextFieldSuffixType = AddressFieldMode.None
                    )
                )
            }
        }
    }

    /**
     * Returns the description of the first listed invalid field whose name equals the given
     * field's name, or null when none matches.
     */
    internal fun TransactionException.InvalidFields.findFieldError(fieldName: FieldName): String? {
        return fields.find { it.fieldName == fieldName.fieldName }?.description
    }
}
