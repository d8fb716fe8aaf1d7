/*
 * Backs the payout personal-data form. On creation it sends a tracking event, then fills the form
 * state. In Edit mode the data comes from the payout user passed in; for BankAccount and PayPal it
 * comes from billing info or transfer methods, chosen by the fetched account type. View intents
 * arrive through an Observer, and each one either copies a field into the current UserInfo2 or
 * emits a CategorySelectionModel side effect for the screen. The next button submits the state as
 * a payout user. Success routes by mode, and a TransactionException becomes a snackbar or
 * per-field errors.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform

import app.mvi.setViewState
import app.mvi.emitSideEffect
import app.mvi.viewState
import app.billing.BillingInfoStatus
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingInfoRepository
import app.core.Either
import app.event.OneShotValue
import app.integration.IntegrationState
import it.subito.thread.api.Scheduler
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexEvent
import it.subito.transactions.impl.actions.sellershowpurchase.datepicker.DateOfBirth
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutUserFormMode
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PersonalInfoIncomingEvent
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PersonalInfoSaveClickEvent
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import kotlinx.coroutines.launch
import app.transactions.mapping.tagTransactionType
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import payment.TransactionLoader
import payment.form.AccountType
import payment.form.FieldName
import app.text.DateFormatter
import app.tracking.event.Tracker2
import transactions.PayoutService
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * View state and side effects live in the delegated MviModelImpl, which starts from an empty
 * PayoutUserFormViewState with debugging on. IntegrationState and Scheduler calls are forwarded to
 * the injected instances, so calls such as schedule below resolve there.
 */
internal class PayoutUserFormModelImpl(
    private val paymentRepository: PayoutService,
    private val billingInfoInteractor: BillingInfoRepository,
    private val getWalletTypeUseCase: TransactionLoader,
    private val entryPoint: KYCPayoutEntryPoint,
    private val mode: PayoutUserFormMode,
    private var tracker: Tracker2,
    private val integrationScope: IntegrationState,
    private val throttler: Scheduler,
) : ViewModel(),
    PayoutUserFormView,
    MviViewModel<PayoutUserFormViewState, CategorySelectionModel, PayoutUserFormViewIntent> by MviModelImpl(
        initialState = PayoutUserFormViewState(),
        debugEnabled = true,
    ),
    IntegrationState by integrationScope,
    Scheduler by throttler {

    /**
     * The two formats convert between the server date form and the one shown in the form, e.g.
     * "1990-03-15" from the server is shown as "15/03/1990".
     */
    private val displayDateFormat: SimpleDateFormat =
        DateFormatter.createFormatter("dd/MM/yyyy")
    private val serverDateFormat: SimpleDateFormat =
        DateFormatter.createFormatter("yyyy-MM-dd")

    /**
     * A getter rather than a stored value, so every read returns the latest viewState. Each copy
     * below therefore starts from the state as it is at that moment, including after a suspend
     * call has returned.
     */
    private val currentViewState get() = viewState

    /**
     * Held as one instance and handed out through viewIntentObserver, so every caller gets the
     * same observer, which routes each delivered intent to handleViewIntent.
     */
    private val viewIntentsObserver: Observer<OneShotValue<PayoutUserFormViewIntent>> =
        Observer { handleViewIntent(it) }

    // Default date for the date picker: today, 18 years ago
    private val adultBirthDate = Calendar.getInstance().apply {
        // Only the year is shifted, so the day, month and time of day at construction are kept.
        // The value is built once per model and not refreshed afterwards.
        val year = get(Calendar.YEAR)
        set(Calendar.YEAR, year - 18)
    }

    override val viewIntentObserver: Observer<OneShotValue<PayoutUserFormViewIntent>>
        get() = viewIntentsObserver

    /**
     * Tracking runs before any loading, so the view event is sent even if the data load fails.
     */
    override fun onCreate() {
        // From messaging, a view event carrying buttonLabel and message is tagged with kind before
        // tracking. Every other entry point sends the shared PersonalInfoIncomingEvent instance.
        if (entryPoint == KYCPayoutEntryPoint.MESSAGING) {
            val event = SelmeRexEvent.PayoutAccountViewEvent(
                buttonLabel,
                message,
            )
            event.tagTransactionType(kind)
            tracker.track(event)
        } else {
            tracker.track(PersonalInfoIncomingEvent.INSTANCE)
        }

        when (mode) {
            PayoutUserFormMode.BankAccount,
            PayoutUserFormMode.PayPal,
            -> {
                // Both new-account modes share one loader. Running in viewModelScope ties the
                // network work to the model's lifetime.
                viewModelScope.launch {
                    RetrieveBillingInfoAction()
                }
            }

            is PayoutUserFormMode.Edit -> viewModelScope.launch {
                // Edit mode already holds the payout user. Only the account type is fetched, to
                // decide which UserInfo2 shape to build from it.
                setViewState(
                    currentViewState.copy(
                        isContentLoaded = false,
                        isLoading = true,
                    )
                )

                // Content is hidden and the loading flag raised before the suspend call; both
                // result branches below clear isLoading and mark the content loaded.
                when (val walletTypeResult = getWalletTypeUseCase.process(subtitle)) {
                    is Either.Right -> {
                        val accountType = walletTypeResult.value
                        val payoutUser = mode.payoutUser

                        // Business keeps only address and company data; Private keeps only address
                        // and personal data. A missing first or last name becomes "", and a
                        // missing or unreadable birth date becomes null.
                        val userInfo = when (accountType) {
                            AccountType.Business -> UserInfo2.BusinessUserInfo(
                                town = payoutUser.city,
                                province = payoutUser.province,
                                address = payoutUser.address,
                                postalCode = payoutUser.postalCode,
                                companyName = payoutUser.companyInfo?.companyName,
                                companyType = payoutUser.companyInfo?.companyType.orEmpty(),
                            )

                            AccountType.Private -> UserInfo2.PrivateUserInfo(
                                town = payoutUser.city,
                                province = payoutUser.province,
                                address = payoutUser.address,
                                postalCode = payoutUser.postalCode,
                                name = payoutUser.privateInfo?.firstName.orEmpty(),
                                surname = payoutUser.privateInfo?.lastName.orEmpty(),
                                dateOfBirth = parseBirthDate(payoutUser.privateInfo?.dateOfBirth),
                            )
                        }

                        val isVerificationInProgress = payoutUser.verificationInProgress
                        // errorMessageId is set to the pending-verification text while
                        // verification is in progress and reset to null otherwise, so a message
                        // from an earlier state does not remain.
                        setViewState(
                            currentViewState.copy(
                                isContentLoaded = true,
                                isVerificationInProgress = isVerificationInProgress,
                                isLoading = false,
                                userInfo = userInfo,
                                errorMessageId = if (isVerificationInProgress) {
                                    R.string.error_transaction_payout_verification_pending
                                } else {
                                    null
                                },
                            )
                        )

                        // Setting state alone does not fill the inputs. This side effect pushes
                        // the values into the fields, with the birth date converted to display
                        // form. The business variant carries the company name but not the company
                        // type.
                        emitSideEffect(
                            if (accountType == AccountType.Business) {
                                CategorySelectionModel.PopulateFields.PopulateBusinessFields(
                                    payoutUser.address,
                                    payoutUser.city,
                                    payoutUser.province,
                                    payoutUser.postalCode,
                                    payoutUser.companyInfo?.companyName.orEmpty()
                                )
                            } else {
                                CategorySelectionModel.PopulateFields.PopulatePrivateFields(
                                    payoutUser.address,
                                    payoutUser.city,
                                    payoutUser.province,
                                    payoutUser.postalCode,
                                    payoutUser.privateInfo?.firstName.orEmpty(),
                                    payoutUser.privateInfo?.lastName.orEmpty(),
                                    payoutUser.privateInfo?.dateOfBirth.toDisplayDate()
                                )
                            }
                        )
                    }


                    is Either.Left -> setViewState(
                        currentViewState.copy(
                            isContentLoaded = true,
                            isLoading = false,
                        )
                    )
                }
            }
        }
    }

    /**
     * Only isSaving changes. It is set true before the payout request, and each of the two result
     * paths sets it back to false.
     */
    private fun setSaving(isSaving: Boolean) {
        setViewState(currentViewState.copy(isSaving = isSaving))
    }

    /**
     * Returns "" for a null or unparsable server date. For example, "1990-03-15" gives
     * "15/03/1990", and "15/03/1990" fails to parse and gives "".
     */
    private fun String?.toDisplayDate(): String {
        val serverDate = this ?: return ""
        return runCatching { serverDateFormat.parse(serverDate) }
            .getOrNull()
            ?.let { date ->
                Calendar.getInstance().apply { time = date }
            }
            ?.let { calendar -> displayDateFormat.format(calendar.time) }
            .orEmpty()
    }

    /**
     * A null input becomes "", which fails to parse and yields null. The month is Calendar's
     * zero-based value, so "1990-03-15" gives DateOfBirth(day 15, month 2, year 1990);
     * OnNewDateSelected writes that value straight back into Calendar.MONTH.
     */
    private fun parseBirthDate(serverDate: String?): DateOfBirth? {
        return runCatching { serverDateFormat.parse(serverDate.orEmpty()) }
            .getOrNull()
            ?.let { date ->
                Calendar.getInstance().apply { time = date }
            }?.let { cal ->
                DateOfBirth(
                    day = cal[Calendar.DAY_OF_MONTH],
                    month = cal[Calendar.MONTH],
                    year = cal[Calendar.YEAR]
                )
            }
    }

    /**
     * Saving is cleared before any message is emitted. NetworkError gives the network snackbar,
     * InvalidFields with entries gives per-field errors, and InvalidFields with no entries or any
     * other error gives the unsubmittable snackbar.
     */
    private fun handleTransactionError(error: TransactionException) {
        setSaving(false)
        when (error) {
            is TransactionException.NetworkError -> emitSideEffect(
                CategorySelectionModel.DisplaySnackBarError(
                    errorStringResId = it.subito.transactions.impl.R.string.error_transaction_network
                )
            )

            is TransactionException.InvalidFields -> {
                if (error.fields.isNotEmpty()) {
                    // The linked map keeps the order of error.fields. If two entries map to the
                    // same FieldName, the later description replaces the earlier one while the key
                    // keeps its first position.
                    val errors = linkedMapOf<FieldName, String>()
                    error.fields.forEach { errors[it.findByFieldName] = it.description }
                    val e = CategorySelectionModel.ShowFieldErrors(errors)
                    emitSideEffect(e)
                } else {
                    emitSideEffect(
                        CategorySelectionModel.DisplaySnackBarError(
                            errorStringResId = it.subito.transactions.impl.R.string.error_transaction_payout_unsubmittable
                        )
                    )
                }
            }

            else -> emitSideEffect(
                CategorySelectionModel.DisplaySnackBarError(
                    errorStringResId = it.subito.transactions.impl.R.string.error_transaction_payout_unsubmittable
                )
            )
        }
    }

    /**
     * Each intent is consumed once. Field edits copy into the matching UserInfo2 subtype and are
     * dropped while userInfo is null, which holds until a load succeeds, so typing before loading
     * finishes changes nothing.
     */
    private fun handleViewIntent(onceIntent: OneShotValue<PayoutUserFormViewIntent>) {

        when (val intent = onceIntent.consume()) {

            is PayoutUserFormViewIntent.OnAddressChanged -> {
                // Address, postal code, province and town exist on both subtypes. Each branch
                // copies its own subtype because copy is defined per data class.
                currentViewState.userInfo?.let { userInfo ->
                    val updatedState = when (userInfo) {
                        is UserInfo2.BusinessUserInfo -> userInfo.copy(address = intent.address)
                        is UserInfo2.PrivateUserInfo -> userInfo.copy(address = intent.address)
                    }
                    setViewState(
                        currentViewState.copy(
                            userInfo = updatedState,
                        )
                    )
                }
            }

            // Both back intents lead to the same NavigateBack effect.
            PayoutUserFormViewIntent.OnBackButtonClicked -> {
                emitSideEffect(CategorySelectionModel.NavigateBack)
            }

            PayoutUserFormViewIntent.OnBackToolbarButtonClicked -> {
                emitSideEffect(CategorySelectionModel.NavigateBack)
            }

            // The picker opens on the stored private birth date or, when there is none or the user
            // is a business, on the date eighteen years back. It also receives that
            // eighteen-years-back instant in milliseconds.
            PayoutUserFormViewIntent.OnDateOfBirthClicked -> {
                val userInfo = currentViewState.userInfo as? UserInfo2.PrivateUserInfo
                val dateOfBirth = userInfo?.dateOfBirth ?: DateOfBirth(
                    day = adultBirthDate[Calendar.DAY_OF_MONTH],
                    month = adultBirthDate[Calendar.MONTH],
                    year = adultBirthDate[Calendar.YEAR]
                )

                emitSideEffect(CategorySelectionModel.ShowDatePicker(dateOfBirth, adultBirthDate.timeInMillis))
            }

            is PayoutUserFormViewIntent.OnNameChanged -> {
                // Name, surname and birth date apply only to private users and company name only
                // to business users. The as? casts make an intent for the other type a no-op.
                val userInfo = currentViewState.userInfo as? UserInfo2.PrivateUserInfo

                userInfo?.let { info ->
                    val updatedState = info.copy(name = intent.name)
                    setViewState(
                        currentViewState.copy(
                            userInfo = updatedState,
                        )
                    )
                }
            }

            is PayoutUserFormViewIntent.OnCompanyNameChanged -> {
                val userInfo = currentViewState.userInfo as? UserInfo2.BusinessUserInfo

                userInfo?.let { info ->
                    val updatedState = info.copy(companyName = intent.name)
                    setViewState(
                        currentViewState.copy(
                            userInfo = updatedState,
                        )
                    )
                }
            }

            is PayoutUserFormViewIntent.OnNewDateSelected -> {
                // When userInfo is not private, the state keeps its current userInfo, but the
                // chosen date is still echoed to the field.
                val userInfo = currentViewState.userInfo as? UserInfo2.PrivateUserInfo
                val updatedState = userInfo?.copy(dateOfBirth = intent.selectedDate)
                setViewState(
                    currentViewState.copy(
                        userInfo = updatedState ?: currentViewState.userInfo,
                    )
                )
                // The calendar starts from now and only the date fields are replaced. The time of
                // day does not affect dd/MM/yyyy, and DateOfBirth(15, 2, 1990) formats as
                // "15/03/1990".
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.YEAR, intent.selectedDate.year)
                    set(Calendar.MONTH, intent.selectedDate.month)
                    set(Calendar.DAY_OF_MONTH, intent.selectedDate.day)
                }
                val dateOfBirth = displayDateFormat.format(calendar.time)
                emitSideEffect(CategorySelectionModel.ShowSelectedDate(dateOfBirth))
            }

            is PayoutUserFormViewIntent.OnNewTownSelected -> {
                // A picked town sets town and province code together and echoes both to the
                // fields. A typed province change only updates state.
                val newTown = intent.townAutocompleteModel
                currentViewState.userInfo?.let { userInfo ->
                    when (userInfo) {
                        is UserInfo2.PrivateUserInfo -> {
                            val updatedState =
                                userInfo.copy(
                                    town = newTown.town,
                                    province = newTown.provinceCode
                                )

                            setViewState(
                                currentViewState.copy(
                                    userInfo = updatedState,
                                )
                            )
                            emitSideEffect(CategorySelectionModel.ShowSelectedTown(newTown.town))
                            emitSideEffect(CategorySelectionModel.ShowSelectedProvince(newTown.provinceCode))
                        }

                        is UserInfo2.BusinessUserInfo -> {
                            val updatedState =
                                userInfo.copy(
                                    town = newTown.town,
                                    province = newTown.provinceCode
                                )
                            setViewState(
                                currentViewState.copy(
                                    userInfo = updatedState,
                                )
                            )
                            emitSideEffect(CategorySelectionModel.ShowSelectedTown(newTown.town))
                            emitSideEffect(CategorySelectionModel.ShowSelectedProvince(newTown.provinceCode))
                        }
                    }
                }
            }

            // The launch is wrapped in schedule from the delegated Scheduler, so the payout
            // request starts only when schedule invokes the block.
            PayoutUserFormViewIntent.OnNextActionButtonClicked -> {
                viewModelScope.schedule {
                    viewModelScope.launch {
                        submitPayoutUser()
                    }
                }
            }

            is PayoutUserFormViewIntent.OnPostalCodeChanged -> {
                currentViewState.userInfo?.let { userInfo ->
                    val updatedState = when (userInfo) {
                        is UserInfo2.BusinessUserInfo -> userInfo.copy(postalCode = intent.postalCode)
                        is UserInfo2.PrivateUserInfo -> userInfo.copy(postalCode = intent.postalCode)
                    }
                    setViewState(
                        currentViewState.copy(
                            userInfo = updatedState,
                        )
                    )
                }
            }

            is PayoutUserFormViewIntent.OnProvinceChanged -> {
                currentViewState.userInfo?.let { userInfo ->
                    val updatedState = when (userInfo) {
                        is UserInfo2.BusinessUserInfo -> userInfo.copy(province = intent.province)
                        is UserInfo2.PrivateUserInfo -> userInfo.copy(province = intent.province)
                    }
                    setViewState(
                        currentViewState.copy(
                            userInfo = updatedState,
                        )
                    )
                }
            }

            is PayoutUserFormViewIntent.OnSurnameChanged -> {
                val userInfo = currentViewState.userInfo as? UserInfo2.PrivateUserInfo
                userInfo?.let { info ->
                    val updatedState = info.copy(surname = intent.surname)
                    setViewState(
                        currentViewState.copy(
                            userInfo = updatedState,
                        )
                    )
                }
            }

            is PayoutUserFormViewIntent.OnTownChanged -> {
                // A typed town updates state and echoes the same text back to the town field. The
                // province is left untouched.
                val newTown = intent.town
                currentViewState.userInfo?.let { userInfo ->
                    val updatedState = when (userInfo) {
                        is UserInfo2.BusinessUserInfo -> userInfo.copy(town = intent.town)
                        is UserInfo2.PrivateUserInfo -> userInfo.copy(
                            town = intent.town
                        )
                    }
                    setViewState(
                        currentViewState.copy(
                            userInfo = updatedState,
                        )
                    )

                    emitSideEffect(CategorySelectionModel.ShowSelectedTown(newTown))
                }
            }

            PayoutUserFormViewIntent.OnTownFieldClicked -> {
                emitSideEffect(CategorySelectionModel.ShowTownPicker)
            }

            // Re-shows the town held in state; with no userInfo, or a null or empty town, nothing
            // is emitted.
            PayoutUserFormViewIntent.RestoreTownState -> {
                val currentTown = when (val userInfo = currentViewState.userInfo) {
                    is UserInfo2.BusinessUserInfo -> userInfo.town
                    is UserInfo2.PrivateUserInfo -> userInfo.town
                    null -> null
                }

                if (!currentTown.isNullOrEmpty()) {
                    emitSideEffect(CategorySelectionModel.ShowSelectedTown(currentTown))
                }
            }

            // When consume() yields null, the delivery is ignored.
            null -> {
                //do nothing
            }
        }
    }

    /**
     * toPayoutUser reads the view state at the moment of the call. Both result branches clear the
     * saving flag, through onNextActionClicked or handleTransactionError.
     */
    private suspend fun submitPayoutUser() {
        setSaving(true)
        when (val result = paymentRepository.requestPayout(subtitle, currentViewState.toPayoutUser())) {
            is Either.Right -> onNextActionClicked()
            is Either.Left -> handleTransactionError(result.value)
        }
    }

    /**
     * Runs only after a successful request. A mode that is neither BankAccount, PayPal nor Edit
     * only clears the saving flag.
     */
    private fun onNextActionClicked() {
        setSaving(false)

        if (mode == PayoutUserFormMode.BankAccount || mode == PayoutUserFormMode.PayPal) {
            // From messaging, the accept-and-continue event is tagged with kind; otherwise the
            // shared save-click event is sent.
            if (entryPoint == KYCPayoutEntryPoint.MESSAGING) {
                val event = SelmeRexEvent.PayoutAccountClickAcceptAndContinueEvent(
                    buttonLabel,
                    message,
                )
                event.tagTransactionType(kind)
                tracker.track(event)
            } else {
                tracker.track(PersonalInfoSaveClickEvent.INSTANCE)
            }
            val payoutUserInternal = currentViewState.toPayoutUser()
            // The updated user is emitted before the navigation effect, so whoever receives the
            // effects gets the new data first.
            emitSideEffect(CategorySelectionModel.OnPayoutUserUpdated(payoutUserInternal))
            emitSideEffect(
                CategorySelectionModel.NavigateToTransferMethods(
                    mode,
                    payoutUserInternal.isCompany,
                )
            )
        } else if (mode is PayoutUserFormMode.Edit) {
            // In Edit mode the edit-click event is tracked only from messaging; other entry points
            // send no tracking event here.
            if (entryPoint == KYCPayoutEntryPoint.MESSAGING) {
                val event = SelmeRexEvent.PayoutAccountClickEditEvent(
                    buttonLabel,
                    message,
                )
                event.tagTransactionType(kind)
                tracker.track(event)
            }
            val payoutUserInternal = currentViewState.toPayoutUser()
            emitSideEffect(CategorySelectionModel.OnPayoutUserUpdated(payoutUserInternal))
            emitSideEffect(CategorySelectionModel.NavigateBack)
        }
    }

    /**
     * Loader for the new-account modes. A Business account type reads billing info; any other type
     * reads transfer methods. Every failure ends loading without setting userInfo, so later field
     * intents stay ignored.
     */
    private suspend fun RetrieveBillingInfoAction() {
        setViewState(
            currentViewState.copy(
                isContentLoaded = false,
                isLoading = true,
            )
        )
        when (val walletTypeResult = getWalletTypeUseCase.process(subtitle)) {
            is Either.Right ->
                if (walletTypeResult.value == AccountType.Business) {
                    // The billing info is requested with the INVALID_BILLING_INFO status, and the
                    // Business result below leaves isVerificationInProgress and errorMessageId
                    // unchanged.
                    when (val result = billingInfoInteractor.loadBillingInfo(BillingInfoStatus.INVALID_BILLING_INFO)) {
                        is Either.Left ->
                            setViewState(
                                currentViewState.copy(
                                    isContentLoaded = true,
                                    isLoading = false,
                                )
                            )

                        is Either.Right -> {
                            with(result.value) {
                                // The business state keeps only address data, while the populate
                                // effect below also sends the company name, defaulting each
                                // missing value to "".
                                setViewState(
                                    currentViewState.copy(
                                        isContentLoaded = true,
                                        userInfo = UserInfo2.BusinessUserInfo(
                                            address = address,
                                            town = town,
                                            postalCode = postcode,
                                            province = city,
                                        ),
                                        isLoading = false,
                                    )
                                )

                                emitSideEffect(
                                    CategorySelectionModel.PopulateFields.PopulateBusinessFields(
                                        address.orEmpty(),
                                        town.orEmpty(),
                                        city.orEmpty(),
                                        postcode.orEmpty(),
                                        companyInfo?.companyName.orEmpty()
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // The transfer-methods result supplies the private user data and the
                    // verification flag. The pending-verification message follows the same rule as
                    // in Edit mode.
                    when (val result = paymentRepository.getTransferMethods(subtitle)) {
                        is Either.Left ->
                            setViewState(
                                currentViewState.copy(
                                    isContentLoaded = true,
                                    isLoading = false,
                                )
                            )

                        is Either.Right -> {
                            with(result.value) {
                                setViewState(
                                    currentViewState.copy(
                                        isContentLoaded = true,
                                        isVerificationInProgress = verificationInProgress,
                                        userInfo = UserInfo2.PrivateUserInfo(
                                            address = address,
                                            town = city,
                                            postalCode = postalCode,
                                            province = province,
                                            name = privateInfo?.firstName.orEmpty(),
                                            surname = privateInfo?.lastName.orEmpty(),
                                            dateOfBirth = parseBirthDate(privateInfo?.dateOfBirth)
                                        ),
                                        isLoading = false,
                                        errorMessageId = if (verificationInProgress) {
                                            R.string.error_transaction_payout_verification_pending
                                        } else {
                                            null
                                        }
                                    )
                                )

                                // Fills the private inputs from the same result, with the birth
                                // date converted to display form or "" when absent or unparsable.
                                emitSideEffect(
                                    CategorySelectionModel.PopulateFields.PopulatePrivateFields(
                                        address,
                                        city,
                                        province,
                                        postalCode,
                                        privateInfo?.firstName.orEmpty(),
                                        privateInfo?.lastName.orEmpty(),
                                        privateInfo?.dateOfBirth.toDisplayDate()
                                    )
                                )
                            }
                        }
                    }
                }

            is Either.Left ->
                setViewState(
                    currentViewState.copy(
                        isContentLoaded = true,
                        isLoading = false,
                    )
                )
        }
    }
}
