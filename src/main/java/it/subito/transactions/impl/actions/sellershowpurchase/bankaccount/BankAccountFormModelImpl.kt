/*
 * Drives the IBAN and BIC payout form: intentObserver turns each view intent into a new state
 * through MviModelImpl or into a one-shot side effect. Saving builds a bank account from the
 * current fields and submits it through hyperwalletProxy. When transferMethodId is given, the old
 * method is first deactivated and its id is put on the new account as "token". Each result goes
 * either to onTransferMethodCreated, which navigates, or to reportError, which maps the failure to
 * a field error or snackbar. Tracking events depend on the entry point and the edit mode.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hyperwallet.android.model.transfermethod.BankAccount
import app.event.OneShotValue
import app.integration.IntegrationState
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.api.common.payment.DeactivateTransferMethod
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexEvent
import it.subito.transactions.impl.actions.sellershowpurchase.bankbic.CopyBicEvent
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PaymentSection
import it.subito.transactions.impl.actions.sellershowpurchase.payout.SavePayoutMethodMPMClickEvent
import it.subito.transactions.impl.actions.sellershowpurchase.payout.ViewPayoutMethodDetailPageEvent
import it.subito.transactions.impl.hyperwallet.HyperwalletError
import it.subito.transactions.impl.hyperwallet.HyperwalletProxy
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import kotlinx.coroutines.launch
import app.logging.Logs
import app.transactions.mapping.tagTransactionType
import app.messages.MessageDisplay
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.event.Tracker2
import transactions.PayoutService

/**
 * A non-null transferMethodId puts the form in edit mode and makes saving replace that method.
 */
open class BankAccountFormModelImpl(
    private val entryPoint: KYCPayoutEntryPoint,
    private val profileType: String,
    private val transferMethodId: String?,
    internal val hyperwalletProxy: HyperwalletProxy,
    internal val paymentRepository: PayoutService,
    private val clipboard: MessageDisplay,
    private val tracker: Tracker2,
    private val integrationScope: IntegrationState
) : ViewModel(), BankAccountFormViewModel,
    IntegrationState by integrationScope {

    /**
     * The view's lifecycle callbacks are forwarded unchanged to the state holder.
     */
    override fun onResume() = stateHolder.onResume()

    override fun onStop() = stateHolder.onStop()

    override fun onPause() = stateHolder.onPause()

    override fun onDestroy() = stateHolder.onDestroy()

    /**
     * The form starts in edit mode exactly when a transferMethodId was supplied; the rest of the
     * state keeps its defaults.
     */
    private val stateHolder = MviModelImpl<BankAccountFormViewState, BankAccountFormAction, BankAccountFormViewIntent>(
        initialState = BankAccountFormViewState(
            entryPoint = entryPoint,
            editMode = transferMethodId != null
        ),
        false
    )

    /**
     * Handles each intent at most once; the trailing Unit makes the when an expression of one type
     * for every branch.
     */
    private val intentObserver = Observer<OneShotValue<BankAccountFormViewIntent>> { intent ->
        intent.getContentIfNotHandled()?.let {
            when (it) {
                BankAccountFormViewIntent.OnDismissBottomSheet -> updateViewState(viewState.copy(bottomSheetOpen = false))
                is BankAccountFormViewIntent.OnRowClick -> {
                    // The BIC goes to showMessage, then Submit lets the fragment show the
                    // confirmation separately.
                    clipboard.showMessage(it.bic)
                    sendSideEffect(BankAccountFormAction.Submit)

                    tracker.track(CopyBicEvent(entryPoint.name))
                }
                is BankAccountFormViewIntent.SaveButtonClick -> {
                    // Only the messaging entry point tags its event with the integration kind; in
                    // edit mode it tracks the accept-and-continue event, otherwise the edit event.
                    if (entryPoint == KYCPayoutEntryPoint.MESSAGING) {
                        val event = if (viewState.editMode) {
                            SelmeRexEvent.TransferMethodsClickAcceptAndContinueEvent(buttonLabel, message)
                        } else {
                            SelmeRexEvent.TransferMethodsClickEditEvent(buttonLabel, message)
                        }
                        event.tagTransactionType(integrationScope.kind)
                        tracker.track(event)
                    } else {
                        tracker.track(SavePayoutMethodMPMClickEvent(PaymentSection.IncomingSection))
                    }

                    // Captured before launching so the request uses the values present at click
                    // time, even if the fields change while it runs.
                    val iban = viewState.iban
                    val bicSwift = viewState.bic
                    // Edit path: the new account carries the old id as "token", and the old method
                    // is deactivated before creation. If deactivation throws a
                    // TransactionException, creation is never attempted and the error is reported.
                    transferMethodId?.let { methodId ->
                        viewModelScope.launch {
                            createBankAccount(iban, bicSwift).run {
                                setField("token", methodId)
                                try {
                                    deactivateTransferMethod(methodId)
                                    hyperwalletProxy.createBankAccount(this).fold(
                                        ::reportError,
                                        ::onTransferMethodCreated
                                    )
                                } catch (e: TransactionException) {
                                    reportError(e)
                                }
                            }
                        }
                    } ?: run {
                        // New-method path: creation only, with failures from fold or a thrown
                        // TransactionException both ending in reportError.
                        viewModelScope.launch {
                            val transferMethod = createBankAccount(iban, bicSwift)
                            try {
                                hyperwalletProxy.createBankAccount(
                                    transferMethod
                                ).fold(::reportError, ::onTransferMethodCreated)
                            } catch (e: TransactionException) {
                                reportError(e)
                            }
                        }
                    }
                }
                is BankAccountFormViewIntent.OnBicSwiftChanged -> updateViewState(viewState.copy(saveButtonEnabled = viewState.iban.isNotEmpty() && it.bicSwift.isNotEmpty(), bic = it.bicSwift))
                is BankAccountFormViewIntent.OnIbanChanged -> updateViewState(viewState.copy(saveButtonEnabled = viewState.bic.isNotEmpty() && it.iban.isNotEmpty(), iban = it.iban))
                is BankAccountFormViewIntent.InfoBicClick -> {
                    // Banks are fetched only while the list in state is null or empty; after one
                    // successful fetch, later clicks just reopen the sheet.
                    if (viewState.banks.isNullOrEmpty()) {
                        viewModelScope.launch {
                            setLoading(true)
                            try {
                                // A failed result is rethrown so the catch below handles it, but
                                // only TransactionException is caught there.
                                val banks = paymentRepository.getSelectedTransferMethod().fold({ throw it }, { it.list })
                                updateViewState(
                                    viewState.copy(
                                        bottomSheetOpen = true,
                                        loading = false,
                                        banks = banks
                                    )
                                )
                            } catch (e: TransactionException) {
                                // The sheet opens even when the fetch fails, just without a bank
                                // list.
                                updateViewState(viewState.copy(bottomSheetOpen = true, loading = false))
                            }
                        }
                    } else {
                        updateViewState(viewState.copy(bottomSheetOpen = true))
                    }
                }
                BankAccountFormViewIntent.OnToolbarBackClick -> sendSideEffect(BankAccountFormAction.Cancel)
            }
            Unit
        }
    }

    val viewState: BankAccountFormViewState
        get() = stateHolder.viewState

    override val viewStateSource get() = stateHolder.viewStateSource
    override val sideEffectLiveData get() = stateHolder.sideEffectLiveData
    override val viewIntentObserver get() = intentObserver

    /**
     * Tracks the detail-page view only when the form was opened from settings.
     */
    override fun closeOnSettings() {
        if (entryPoint == KYCPayoutEntryPoint.SETTINGS) {
            val event = ViewPayoutMethodDetailPageEvent(PaymentSection.IncomingSection)
            tracker.track(event)
        }
    }

    /**
     * The deactivation request always names the method type "BANK_ACCOUNT".
     */
    internal suspend fun deactivateTransferMethod(transferMethodId: String) {
        paymentRepository.deactivateTransferMethod(
            subtitle,
            DeactivateTransferMethod(transferMethodId, "BANK_ACCOUNT")
        )
    }

    /**
     * A created method without a token counts as an error. From settings, the recap step runs in a
     * coroutine and reports a TransactionException; otherwise loading stops and
     * UpdateTransferMethod is emitted, followed by Cancel in edit mode or by navigation back to
     * the seller recap.
     */
    internal fun onTransferMethodCreated(transferMethod: BankAccount) {
        val token = transferMethod.getField("token")
        if (token != null) {
            if (entryPoint == KYCPayoutEntryPoint.SETTINGS) {
                viewModelScope.launch {
                    try {
                        ReturnToSettingsRecapCoroutine(token, transferMethod)
                    } catch (e: TransactionException) {
                        reportError(e)
                    }
                }
            } else {
                setLoading(false)
                sendSideEffect(BankAccountFormAction.UpdateTransferMethod(transferMethod))
                if (viewState.editMode) {
                    sendSideEffect(BankAccountFormAction.Cancel)
                } else {
                    sendSideEffect(BankAccountFormAction.NavigateBackToSellerRecap())
                }
            }
        } else {
            Logs.forest.log("Hyperwallet: transfer method has a null token ")
            reportError(null)
        }
    }

    /**
     * Always clears loading first. IBAN and BIC errors go to their own fields, a network error
     * gets its own snackbar, and anything else, including null, shows the generic error.
     */
    internal fun reportError(error: Exception?) {
        setLoading(false)
        when (error) {
            is HyperwalletError.TransferMethodField.WrongIban -> {
                updateViewState(
                    viewState.copy(
                        ibanError = error.errorMessage
                    )
                )
            }
            is HyperwalletError.TransferMethodField.WrongBicSwift -> {
                updateViewState(
                    viewState.copy(
                        bicError = error.errorMessage
                    )
                )
            }
            is TransactionException.NetworkError -> {
                updateViewState(
                    viewState.copy(
                        snackbarMessage = R.string.null_network_error_message
                    )
                )
            }
            else -> {
                updateViewState(
                    viewState.copy(
                        snackbarMessage = R.string.generic_error
                    )
                )
            }
        }
    }

    internal fun setLoading(loading: Boolean) {
        updateViewState(viewState.copy(loading = loading))
    }

    fun sendSideEffect(sideEffect: BankAccountFormAction) {
        stateHolder.emitSideEffect(sideEffect)
    }

    fun updateViewState(viewState: BankAccountFormViewState) {
        stateHolder.setViewState(viewState)
    }

    /**
     * The country is the uppercased first two characters of the IBAN, so an IBAN starting "it60"
     * yields "IT". An IBAN shorter than two characters yields whatever it has, and the currency is
     * always EUR.
     */
    fun createBankAccount(iban: String, bicSwift: String): BankAccount =
        BankAccount.Builder()
            .transferMethodCountry(iban.take(2).uppercase())
            .transferMethodCurrency("EUR")
            .bankAccountId(iban)
            .bankId(bicSwift)
            .build().apply {
                // Set after build, so every account created here carries the profile type passed
                // to this model.
                setField("profileType", profileType)
            }
}
