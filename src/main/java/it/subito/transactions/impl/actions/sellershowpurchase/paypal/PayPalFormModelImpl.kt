/*
 * Drives the PayPal payout form: it turns view intents into effects and view-state changes, tracks
 * analytics, and saves the PayPal account obtained from the login redirect. LoginButtonClick emits
 * the login address to open, PayPalLoginFinished parses the redirect into an email or an error,
 * and on success it sets loading and launches saveNewPaypalAccount or savePayPalMethod in
 * viewModelScope. State and effects come from the delegated MviModelImpl, seeded with the flow
 * flag, entry point and false; the integration kind comes from the delegated IntegrationState.
 * resolveToken and onAccountSelected choose between update and creation and the navigation that
 * follows a saved account.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.paypal

import app.mvi.setViewState
import app.mvi.viewState
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hyperwallet.android.model.transfermethod.PayPalAccount
import com.hyperwallet.android.model.transfermethod.TransferMethod
import app.event.OneShotValue
import app.core.Either
import app.integration.IntegrationState
import app.integration.IntegrationStateImpl
import app.transactions.mapping.tagTransactionType
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexEvent
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PaymentSection
import it.subito.transactions.impl.actions.sellershowpurchase.payout.SavePayoutMethodMPMClickEvent
import it.subito.transactions.impl.actions.sellershowpurchase.payout.ViewPayoutMethodDetailPageEvent
import it.subito.transactions.impl.common.repositories.PaymentRepositoryImpl
import it.subito.transactions.impl.hyperwallet.HyperwalletProxy
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import kotlinx.coroutines.launch
import app.logging.Logs
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.mvi.emitSideEffect
import app.tracking.event.Tracker2

/**
 * isDirectFlow picks the tracking event, the save call and the screen returned to after a save;
 * entryPoint picks the tracking and whether a saved account goes back to settings.
 */
internal open class PayPalFormModelImpl(
    private val entryPoint: KYCPayoutEntryPoint,
    private val profileType: String,
    internal val isDirectFlow: Boolean,
    private val getUrlPayPalLoginUseCase: GetUrlPayPalLoginUseCase,
    private val savePayPalEmailUseCase: PayPalRedirectParser,
    internal val hyperwalletProxy: HyperwalletProxy,
    internal val paymentRepository: PaymentRepositoryImpl,
    private val tracker: Tracker2,
    private val integrationScope: IntegrationState,
) : ViewModel(),
    MviViewModel<PayPalFormViewState, PayPalFormEffect, PayPalFormViewIntent> by MviModelImpl(
        PayPalFormViewState(isDirectFlow, entryPoint, false),
        false
    ),
    IntegrationState by integrationScope {

    override val viewIntentObserver: Observer<OneShotValue<PayPalFormViewIntent>> =
        Observer { intent ->
            when (val viewIntent = intent.getContentIfNotHandled()) {
                PayPalFormViewIntent.LoginButtonClick -> emitSideEffect(
                    PayPalFormEffect.OpenWebView(getUrlPayPalLoginUseCase.transform(Unit))
                )

                is PayPalFormViewIntent.PayPalLoginFinished -> {
                    // Either.Right holds the email parsed from the redirect URL; Either.Left holds
                    // the parse error.
                    with(savePayPalEmailUseCase.transform(viewIntent.url)) {
                        when (this) {
                            is Either.Right -> {
                                val email = this.value
                                // From messaging, the direct flow tracks accept-and-continue and
                                // the other flow tracks edit, both tagged with the integration
                                // kind; any other entry point tracks a save click for the outgoing
                                // section.
                                if (entryPoint == KYCPayoutEntryPoint.MESSAGING) {
                                    val event = if (isDirectFlow) {
                                        SelmeRexEvent.TransferMethodsClickAcceptAndContinueEvent(
                                            buttonLabel,
                                            message,
                                        )
                                    } else {
                                        SelmeRexEvent.TransferMethodsClickEditEvent(
                                            buttonLabel,
                                            message,
                                        )
                                    }
                                    event.tagTransactionType(integrationScope.kind)
                                    tracker.track(event)
                                } else {
                                    tracker.track(
                                        SavePayoutMethodMPMClickEvent(
                                            methodType = PaymentSection.OutgoingSection
                                        )
                                    )
                                }
                                // Loading is switched on inside the coroutine, just before the
                                // save call, so the dialog shows while the save runs.
                                viewModelScope.launch {
                                    setLoading(true)
                                    // Direct flow registers a new account; otherwise an existing PayPal method is updated.
                                    if (isDirectFlow) saveNewPaypalAccount(email) else savePayPalMethod(email)
                                }
                            }

                            is Either.Left -> {
                                // Any Left ends in the generic error snackbar, which also clears
                                // loading.
                                val error = this.value
                                showError()
                            }
                        }
                    }
                }

                PayPalFormViewIntent.OnToolbarBackClick ->
                    emitSideEffect(PayPalFormEffect.ReturnToSettings)

                null -> Unit
            }
        }

    /**
     * Only the settings entry point tracks a detail page view on creation.
     */
    override fun onCreate() {
        if (entryPoint == KYCPayoutEntryPoint.SETTINGS) {
            tracker.track(
                ViewPayoutMethodDetailPageEvent(
                    methodType = PaymentSection.OutgoingSection
                )
            )
        }
    }

    /**
     * Builds an IT, EUR PayPal account for the email; the token field is added only when non-null,
     * while profileType is always set from the constructor value.
     */
    @VisibleForTesting
    fun buildAccount(
        accountEmail: String,
        token: String?
    ): PayPalAccount =
        PayPalAccount.Builder()
            .transferMethodCountry("IT")
            .transferMethodCurrency("EUR")
            .email(accountEmail)
            .build().apply {
                if (token != null) {
                    setField("token", token)
                }
                setField("profileType", profileType)
            }

    /**
     * Copies the current view state with only the loading flag changed.
     */
    internal fun setLoading(loading: Boolean) {
        setViewState(
            viewState.withLoading(loading)
        )
    }

    /**
     * The cast hides this member, so the call resolves to the MviViewModel extension
     * emitSideEffect instead of calling itself forever.
     */
    fun emitSideEffect(sideEffect: PayPalFormEffect) {
        (this as MviViewModel<PayPalFormViewState, PayPalFormEffect, PayPalFormViewIntent>).emitSideEffect(sideEffect)
    }

    /**
     * Clears loading and shows the generic message; showRetryError below differs only in using the
     * transactions error text.
     */
    internal fun showError() {
        setLoading(false)
        emitSideEffect(
            PayPalFormEffect.DisplaySnackBarError(
                error = R.string.snackbar_error_generic_message
            )
        )
    }

    internal fun showRetryError() {
        setLoading(false)
        emitSideEffect(
            PayPalFormEffect.DisplaySnackBarError(
                error = R.string.generic_transactions_error
            )
        )
    }

    // Updates the existing PayPal account when one is registered, otherwise creates a new one
    internal fun resolveToken(email: String, transferMethods: List<TransferMethod>?) {
        // Token of the first PAYPAL_ACCOUNT entry, or null when the list is null, has no such
        // entry, or that entry lacks a token; for example [a bank entry, a PAYPAL_ACCOUNT with
        // token t] gives t and leads to an update.
        val tokenPayPalAccount =
            transferMethods?.firstOrNull {
                it.getField("type") == "PAYPAL_ACCOUNT"
            }?.getField("token")
        viewModelScope.launch {
            if (tokenPayPalAccount != null) {
                updatePaypalAccount(email, tokenPayPalAccount)
            } else {
                saveNewPaypalAccount(email)
            }
        }
    }

    internal fun onAccountSelected(account: PayPalAccount) {
        // A saved account without a token is logged and shown as a generic error. From settings it
        // goes through returnToSettingsRecap in a coroutine; otherwise loading is cleared, the
        // account is sent back through UpdateTransferMethod, and then the direct flow pops one
        // screen while the other flow returns to the seller recap.
        account.getField("token")?.let { token ->
            if (entryPoint == KYCPayoutEntryPoint.SETTINGS) {
                viewModelScope.launch { returnToSettingsRecap(token, account) }
            } else {
                setLoading(false)
                emitSideEffect(
                    PayPalFormEffect.UpdateTransferMethod(account)
                )
                if (isDirectFlow) {
                    emitSideEffect(
                        PayPalFormEffect.ReturnToSettings
                    )
                } else {
                    emitSideEffect(
                        PayPalFormEffect.NavigateBackToSellerRecap()
                    )
                }
            }
        } ?: run {
            Logs.forest.log(
                message = "Hyperwallet: transfer method has a null token "
            )
            showError()
        }
    }
}
