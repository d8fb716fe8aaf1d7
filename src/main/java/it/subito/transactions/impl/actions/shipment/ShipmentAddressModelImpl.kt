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
import integration.addIntegrationKind
import app.transactions.mapping.toUserType
import app.transactions.model.isInteractive
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.event.OneShotValue
import app.livedata.ObservableLiveData
import app.core.Either
import app.tracking.event.Tracker2
import payment.form.FieldName
import remote.SuspendingFetcher
import network.NetworkError
import transactions.TransactionAddressService
import session.SessionState
import account.SessionStatusProvider
import resources.ResourcesProvider
import kotlinx.coroutines.launch

internal class ShipmentAddressModelImpl(
    private val addressRepository: TransactionAddressService,
    private val geoGosRepository: SuspendingFetcher,
    private val contextProvider: DispatcherProvider,
    private val resourcesProvider: ResourcesProvider,
    private val tracker: Tracker2,
    private val entryPoint: IntegrationEntryPoint,
    private var formAction: UserAddressFormAction,
    private var address: UserAddress?,
    sessionStatusProvider: SessionStatusProvider,
    private val integrationScope: IntegrationState
) : ViewModel(),
    ShipmentAddressViewModel,
    IntegrationState by integrationScope,
    MviViewModel<ShipmentAddressViewState, ShipmentAddressEvent, ShipmentAddressViewIntent> {

    private val viewModelState = MviModelImpl(
        initState = ShipmentAddressViewState(),
        initLoadingState = false
    )

    // Id of the user whose address is edited: taken from the integration or from the logged session
    private val userId = when (entryPoint.isInteractive) {
        // In interactive mode the id comes from integration fields rather than the session: a
        // buyer uses buttonLabel, every other user type uses subtitle. This branch never checks
        // for an empty value.
        true -> when (integrationScope.integrationAction.toUserType()) {
            UserType.BUYER -> integrationScope.buttonLabel
            else -> integrationScope.subtitle
        }
        // Runs during construction, so a non-interactive entry without a logged-in session, or
        // with an empty user id, throws before the screen can initialize.
        false -> when (val sessionState = sessionStatusProvider.getSessionStatus()) {
            is SessionState.LoggedIn -> sessionState.userId
            SessionState.NotLoggedIn -> error("User should be logged.")
        }.also { userId ->
            check(userId.isNotEmpty()) { "User should be logged." }
        }
    }

    override val viewIntentObserver: Observer<OneShotValue<ShipmentAddressViewIntent>> =
        Observer { this.handleIntent(it) }

    fun emitSideEffect(sideEffect: ShipmentAddressEvent) {
        viewModelState.emitSideEffect(sideEffect)
    }

    fun renderViewState(viewState: ShipmentAddressViewState) {
        viewModelState.setViewState(viewState)
    }

    private fun handleIntent(oneShot: OneShotValue<ShipmentAddressViewIntent>) {
        // Only a non-null result of consume() is handled.
        oneShot.consume()?.let {
            when (it) {
                is ShipmentAddressViewIntent.BackButtonClick ->
                    emitSideEffect(ShipmentAddressEvent.Close)
                is ShipmentAddressViewIntent.CityFieldClick -> when (viewState.cityTextFieldSuffixType) {
                    // Clear wipes city and province and switches the field back to Dropdown, so
                    // the next click opens the town picker.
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
                    AddressFieldMode.Dropdown -> {
                        emitSideEffect(
                            ShipmentAddressEvent.ShowTownPickerBottomSheet(
                                currentCityValue = viewState.cityValue,
                                currentProvinceValue = viewState.provinceValue
                            )
                        )
                    }
                    // None means the city was fixed by the post code lookup, or the lookup failed,
                    // so clicks are ignored.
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
                    viewModelScope.launch(contextProvider.mainDispatcher) {
                        loadUserAddress()
                    }
                }
                is ShipmentAddressViewIntent.SaveButtonClick -> {
                    if (entryPoint.isInteractive) {
                        val clickEvent = ShipmentAddressSaveClickEvent(userId, integrationScope.message)
                        clickEvent.addIntegrationKind(integrationScope.kind)
                        tracker.track(clickEvent)
                    }

                    // Every text field is trimmed. The id is kept from the address this screen
                    // started with, or falls back to empty when there was none. The country code
                    // is always "IT".
                    val updatedAddress = UserAddress(
                        id = address?.id.orEmpty(),
                        firstName = viewState.nameValue.trim(),
                        lastName = viewState.surnameValue.trim(),
                        address = viewState.addressValue.trim(),
                        number = viewState.numberValue.trim(),
                        additionalInfo = viewState.extraInfoValue.trim(),
                        cap = viewState.postCodeValue.trim(),
                        city = viewState.cityValue.trim(),
                        province = viewState.provinceValue.trim(),
                        countryCode = "IT",
                        phone = viewState.phoneValue.trim(),
                        null
                    )
                    viewModelScope.launch(contextProvider.mainDispatcher) {
                        handleSaveAddressClick(updatedAddress)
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
                        // A partial post code (digits, fewer than 5) clears the city and province
                        // and disables the city field, so a city from an earlier code never stays
                        // paired with a new code. Non-digit input and input longer than 5 are
                        // dropped without a render.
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
                        // Only a complete 5-digit code triggers the lookup. The typed value
                        // reaches the state inside fetchCities, once the lookup returns.
                        TextUtils.isDigitsOnly(newValue)
                                && newValue.length == 5 -> {
                            viewModelScope.launch(contextProvider.mainDispatcher) {
                                fetchCities(newValue)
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

    private fun updateAddress(address: UserAddress?) {
        viewModelScope.launch(contextProvider.mainDispatcher) { updateState(address) }
    }

    override val viewStateSource: ObservableLiveData<ShipmentAddressEvent>
        get() = viewModelState.viewStateSource
    override val viewStateSource: MutableLiveData<ShipmentAddressViewState>
        get() = viewModelState.viewStateSource
    val viewState: ShipmentAddressViewState
        get() = viewModelState.viewState

    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onStart() = Unit
    override fun onStop() = Unit

    override fun initialize() {
        val party = when {
            // Settings is checked before the user-type mapping, so SETTINGS_HOME_ADDRESS always
            // gets the settings title, whatever toUserType returns for it.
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

        // Screen-view tracking is sent only for interactive entries, as a buyer or seller event
        // depending on the user type.
        if (entryPoint.isInteractive) {
            val viewEvent = when (integrationAction.toUserType()) {
                UserType.BUYER -> BuyerShipmentAddressViewEvent(userId, message)
                UserType.SELLER -> SellerShipmentAddressViewEvent(userId, message)
            }
            viewEvent.addIntegrationKind(kind)
            tracker.track(viewEvent)
        }

        val address = this.address
        // An address passed in by an interactive entry is shown directly. In every other case the
        // address is fetched from the service.
        if (entryPoint.isInteractive && address != null) {
            viewModelScope.launch(contextProvider.mainDispatcher) {
                getInitialLocationData(address = address)
            }
        } else {
            viewModelScope.launch(contextProvider.mainDispatcher) {
                loadUserAddress()
            }
        }
    }

    // Resolves the city and province of a complete post code
    private suspend fun fetchCities(cap: String) {
        when (val resolveCapToCity = geoGosRepository.requestPage(cap, 10)) {
            is Either.Right -> {
                // An empty result is treated like a lookup failure: the code stays, the city is
                // cleared and a generic error shows on the post code.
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
                    // A single match fills city and province and locks the field (suffix None).
                    // Several matches leave them empty and enable the dropdown, so the user has to
                    // pick one.
                    when (resolveCapToCity.value.size) {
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

    private suspend fun loadUserAddress() {
        when (val response = addressRepository.getUserAddress()) {
            is Either.Left -> {
                val error = response.value
                when {
                    // An InvalidInput field error is shown as a dialog with its own description.
                    // Any other InvalidFields error falls through to the generic message.
                    error is TransactionException.InvalidFields && error.findFieldError(
                        FieldName.InvalidInput
                    ) != null -> {
                        emitSideEffect(
                            ShipmentAddressEvent.ShowError(
                                title = R.string.shipment_address_save_error_title,
                                description = error.findFieldError(FieldName.InvalidInput)!!
                            )
                        )
                    }
                    error is TransactionException.Generic -> {
                        renderViewState(
                            viewState = viewState.copy(
                                isError = true,
                                errorMessage = error.reason
                            )
                        )
                    }
                    else -> {
                        renderViewState(
                            viewState = viewState.copy(
                                isError = true,
                                errorMessage = resourcesProvider.getString(R.string.shipment_address_generic_error)
                            )
                        )
                    }
                }
            }
            is Either.Right -> response.value.also {
                getInitialLocationData(it)
                // After a retry, the error screen is cleared only when it was showing, which
                // avoids an extra render when the load succeeds on the first attempt.
                if (viewState.isError) {
                    renderViewState(
                        viewState = viewState.copy(
                            isLoading = false,
                            isError = false
                        )
                    )
                }
            }
        }
    }

    /**
     * The lookup runs before the first render, so the form fields and the loading flag change only
     * after it completes, whatever its outcome.
     */
    private suspend fun getInitialLocationData(address: UserAddress) {
        val resolveCapToCityForSelectedCap =
            geoGosRepository.requestPage(address.cap, 10)

        renderViewState(
            viewState = viewState.copy(
                nameValue = address.firstName,
                surnameValue = address.lastName,
                addressValue = address.address,
                numberValue = address.number,
                extraInfoValue = address.additionalInfo,
                isLoading = false,
                postCodeValue = address.cap,
                isCityEnabled = false,
                cityTextFieldSuffixType = AddressFieldMode.Clear
            )
        )

        // City and province are taken from the stored address, not from the lookup result. They
        // are shown only when the stored post code resolves to at least one town, so a stale post
        // code leaves them blank.
        when (resolveCapToCityForSelectedCap) {
            is Either.Right -> {
                if (resolveCapToCityForSelectedCap.value.isNotEmpty()) {
                    renderViewState(
                        viewState = viewState.copy(
                            cityValue = address.city,
                            provinceValue = address.province
                        )
                    )
                }
            }
            is Either.Left -> {
                // Connectivity failures (no network, timeout) show a dialog and leave the fields
                // untouched. Fetch and response failures instead mark the post code field as
                // invalid.
                when (resolveCapToCityForSelectedCap.value) {
                    is NetworkError.NoNetworkError,
                    is NetworkError.TimeoutError -> {
                        emitSideEffect(
                            ShipmentAddressEvent.ShowError(
                                title = R.string.zip_code_fetch_error_title,
                                description = resourcesProvider.getString(R.string.zip_code_fetch_error_description)
                            )
                        )
                    }
                    is NetworkError.FetchException,
                    is NetworkError.ResponseError -> {
                        renderViewState(
                            viewState = viewState.copy(
                                postCodeError = resourcesProvider.getString(R.string.form_generic_error)
                            )
                        )
                    }
                }
            }
        }
    }

    private suspend fun updateState(address: UserAddress?) {
        if (address == null) {
            loadUserAddress()
        } else {
            getInitialLocationData(address)
        }
    }

    private suspend fun handleSaveAddressClick(address: UserAddress) {
        // isSaving is set before the request. Only the phone-error and success branches set it
        // back to false.
        renderViewState(
            viewState = viewState.copy(
                isSaving = true
            )
        )
        when (val response = addressRepository.saveUserAddress(address = address, formAction = formAction)) {
            is Either.Left -> {
                val error = response.value
                when {
                    // A phone-number field error is checked first, so when a response also carries
                    // an InvalidInput error, only the inline phone error is shown.
                    error is TransactionException.InvalidFields && error.findFieldError(
                        FieldName.PhoneNumber
                    ) != null -> renderViewState(
                        viewState = viewState.copy(
                            phoneError = error.findFieldError(FieldName.PhoneNumber),
                            isSaving = false
                        )
                    )
                    error is TransactionException.InvalidFields && error.findFieldError(
                        FieldName.InvalidInput
                    ) != null -> {
                        emitSideEffect(
                            ShipmentAddressEvent.ShowError(
                                title = R.string.shipment_address_save_error_title,
                                description = error.findFieldError(FieldName.InvalidInput)!!
                            )
                        )
                    }
                    // When formAction is Validate, the validate wording is used for the error
                    // title, and in the fallback branch for the description too. Any other action
                    // uses the save wording.
                    error is TransactionException.Generic -> {
                        emitSideEffect(
                            ShipmentAddressEvent.ShowError(
                                title = if (formAction == UserAddressFormAction.Validate) R.string.shipment_address_error_title else R.string.shipment_address_save_error_title,
                                description = error.reason
                            )
                        )
                    }
                    else -> emitSideEffect(
                        ShipmentAddressEvent.ShowError(
                            title = if (formAction == UserAddressFormAction.Validate) R.string.shipment_address_error_title else R.string.shipment_address_save_error_title,
                            description = resourcesProvider.getString(
                                if (formAction == UserAddressFormAction.Validate) R.string.shipment_address_error_description else R.string.shipment_address_save_error_description
                            )
                        )
                    )
                }
            }
            is Either.Right -> response.value.also {
                // On success the pending state and any earlier phone error are cleared before the
                // close event carries the address returned by the service.
                renderViewState(
                    viewState = viewState.copy(
                        isSaving = false,
                        phoneError = null
                    )
                )
                emitSideEffect(
                    ShipmentAddressEvent.CloseAndNotifySuccess(
                        importedAddress = it
                    )
                )
            }
        }
    }

    /**
     * Matches on the string fieldName of the enum and returns the description of the first
     * matching field, or null when none matches.
     */
    private fun TransactionException.InvalidFields.findFieldError(fieldName: FieldName): String? {
        return fields.find { it.fieldName == fieldName.fieldName }?.description
    }
}
