/*
 * Backs the purchase-conclusion screen: it keeps the view state (chosen option, Next enabled,
 * two-factor token) and emits one-shot side effects for the fragment. Intents arrive through
 * viewIntentObserver, are consumed once, and become either state copies or side effects.
 * confirmPickup is the central path, reached from Next, from a retry action or after a successful
 * two-factor result. It tracks an event, shows a loading dialog, calls updatePayment in
 * viewModelScope and maps the outcome to navigation, a two-factor request or an error snackbar
 * with a recovery trigger. Every step reads the same mutable state, so a stored token is reused on
 * later retries.
 */
package it.subito.transactions.impl.actions.close

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import app.tracking.event.Tracker2
import app.event.OneShotValue
import app.integration.IntegrationState
import androidx.lifecycle.LiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.transactions.mapping.tagTransactionType
import app.transactions.model.CheckoutFlow
import transactions.PaymentService
import app.auth3.InputTwoFactorAuth
import app.auth3.TwoFactorAuthSource

import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.R
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticatorResult

/**
 * IntegrationState is delegated to integrationScope. The bare kind, name and subtitle used in
 * confirmPickup are read from it.
 */
internal class BuyerPurchaseConclusionModelImpl(
    private val transactionRepository: PaymentService,
    private val tracker: Tracker2,
    private val integrationScope: IntegrationState,
) : ViewModel(),
    BuyerPurchaseConclusionContract,
    IntegrationState by integrationScope {

    /**
     * Holds the current state and side-effect stream; it starts from a default
     * BuyerPurchaseConclusionViewState.
     */
    private val mviModel =
        MviModelImpl<
            BuyerPurchaseConclusionViewState,
            BuyerPurchaseConclusionSideEffect,
            BuyerPurchaseConclusionViewIntent>(BuyerPurchaseConclusionViewState(), false)

    /**
     * Forwards each intent to the companion handler with this instance.
     */
    override val viewIntentObserver =
        Observer<OneShotValue<BuyerPurchaseConclusionViewIntent>> { intent ->
            handleViewIntent(this, intent)
        }

    /**
     * Every state update copies from this value, so fields that are not changed survive each
     * update.
     */
    val viewState: BuyerPurchaseConclusionViewState
        get() = mviModel.viewState

    override val sideEffectLiveData: LiveData<OneShotValue<BuyerPurchaseConclusionSideEffect>>
        get() = mviModel.sideEffectLiveData

    override val viewStateSource: MutableLiveData<BuyerPurchaseConclusionViewState>
        get() = mviModel.viewStateSource

    private fun setViewState(viewState: BuyerPurchaseConclusionViewState) {
        mviModel.setViewState(viewState)
    }

    /**
     * Used by the handler, by confirmPickup and inside the repository callback.
     */
    fun sendSideEffect(sideEffect: BuyerPurchaseConclusionSideEffect) {
        mviModel.emitSideEffect(sideEffect)
    }

    /**
     * Tracks the screen-view event, tagged with the transaction kind, each time onCreate is
     * called; unlike the calls below, it is not forwarded to mviModel.
     */
    override fun onCreate() {
        val event = PurchaseConclusionViewEvent(integrationScope.subtitle, integrationScope.message)
        event.tagTransactionType(integrationScope.kind)
        tracker.track(event)
    }

    override fun onStart() {
        mviModel.onStart()
    }

    override fun onResume() {
        mviModel.onResume()
    }

    override fun onPause() {
        mviModel.onPause()
    }

    override fun onStop() {
        mviModel.onStop()
    }

    companion object {
        private fun handleViewIntent(
            impl: BuyerPurchaseConclusionModelImpl,
            intent: OneShotValue<BuyerPurchaseConclusionViewIntent>,
        ) {
            // A null result from consume() ends handling without any effect.
            when (val viewIntent = intent.consume() ?: return) {
                // Stores option 0, which Next reads to decide on confirming the pickup, and
                // enables Next.
                BuyerPurchaseConclusionViewIntent.ConfirmPickupRadioSelected -> {
                    impl.setViewState(
                        viewState = impl.viewState.copy(
                            nextButtonEnabled = true,
                            selectedOption = 0
                        )
                    )
                }

                // Stores option 1, which Next reads to decide on reporting a problem.
                BuyerPurchaseConclusionViewIntent.ReportProblemRadioSelected -> {
                    impl.setViewState(
                        viewState = impl.viewState.copy(
                            nextButtonEnabled = true,
                            selectedOption = 1
                        )
                    )
                }

                is BuyerPurchaseConclusionViewIntent.HandleErrorRecoveryTrigger -> {
                    // Resubmit repeats the whole confirmPickup path, including tracking and the
                    // loading dialog; Close finishes the activity.
                    when (viewIntent.trigger) {
                        is CloseAction.Resubmit -> {
                            impl.confirmPickup()
                        }

                        is CloseAction.Close -> {
                            impl.sendSideEffect(BuyerPurchaseConclusionSideEffect.Close)
                        }
                    }
                }

                BuyerPurchaseConclusionViewIntent.BackToolbarButtonClicked -> {
                    impl.sendSideEffect(BuyerPurchaseConclusionSideEffect.Close)
                }

                // Any selectedOption other than 0 or 1 matches no branch, so the click does
                // nothing.
                BuyerPurchaseConclusionViewIntent.NextButtonClicked -> {
                    when (impl.viewState.selectedOption) {
                        0 -> {
                            impl.confirmPickup()
                        }

                        // Reporting a problem only tracks and navigates to the dispute page; no
                        // payment update is made.
                        1 -> {
                            val event = ReportProblemRadioClickEvent(
                                impl.integrationScope.subtitle,
                                impl.integrationScope.message
                            )
                            event.tagTransactionType(impl.integrationScope.kind)
                            impl.tracker.track(event)
                            impl.sendSideEffect(BuyerPurchaseConclusionSideEffect.NavigateToDisputePage)
                        }
                    }
                }

                is BuyerPurchaseConclusionViewIntent.On2FAResultReceived -> {
                    // Example: Success with accessToken "t" stores "t" in the state, then
                    // confirmPickup sends it as twoFactorToken.
                    when (val result = viewIntent.result) {
                        is TwoFactorAuthenticatorResult.Success -> {
                            impl.setViewState(
                                impl.viewState.copy(twoFactorAuthToken = result.accessToken)
                            )
                            impl.confirmPickup()
                        }

                        is TwoFactorAuthenticatorResult.Error.NoMoreAttempts -> {
                            // With no attempts left, the recovery action offered is Close rather
                            // than a retry.
                            impl.sendSideEffect(
                                BuyerPurchaseConclusionSideEffect.DisplaySnackBarError(
                                    errorStringResId = R.string.transactions_twoFactorAuth3_nrz_tooMuchFailureBody,
                                    iconResId = R.drawable.transactions_ic_transazioni_24,
                                    recoveryAction = RecoveryAction(
                                        messageResId = R.string.transactions_inlineError_button_closeAndDisplayBanner,
                                        trigger = CloseAction.Close.instance,
                                    ),
                                )
                            )
                        }

                        is TwoFactorAuthenticatorResult.Error.Network -> {
                            // A network failure during two-factor auth offers a Resubmit, which
                            // reruns confirmPickup with any token already stored.
                            impl.sendSideEffect(
                                BuyerPurchaseConclusionSideEffect.DisplaySnackBarError(
                                    errorStringResId = R.string.transactions_inlineError_noConnectionBody,
                                    iconResId = R.drawable.transactions_ic_connection_error_24,
                                    recoveryAction = RecoveryAction(
                                        messageResId = R.string.transactions_inlineError_button_retry,
                                        trigger = CloseAction.Resubmit(),
                                    )
                                )
                            )
                        }

                        else -> {
                            // Any other two-factor outcome also offers a retry, with the generic
                            // error text.
                            impl.sendSideEffect(
                                BuyerPurchaseConclusionSideEffect.DisplaySnackBarError(
                                    errorStringResId = R.string.transactions_inlineError_genericErrorBody,
                                    iconResId = R.drawable.transactions_ic_transazioni_24,
                                    recoveryAction = RecoveryAction(
                                        messageResId = R.string.transactions_inlineError_button_retry,
                                        trigger = CloseAction.Resubmit(),
                                    )
                                )
                            )
                        }
                    }
                }

                // System back is handled the same as the toolbar back button.
                BuyerPurchaseConclusionViewIntent.SystemBackPressed -> {
                    impl.sendSideEffect(BuyerPurchaseConclusionSideEffect.Close)
                }
            }
        }
    }

    /**
     * Runs for the first attempt, for every Resubmit and after a successful two-factor result, and
     * each run tracks a new confirm event.
     */
    private fun confirmPickup() {
        val event = ConfirmPickupRadioClickEvent(integrationScope.subtitle, integrationScope.message)
        event.tagTransactionType(integrationScope.kind)
        tracker.track(event)
        // The dialog is shown before the request starts; on success it is left to the navigation
        // that follows.
        sendSideEffect(BuyerPurchaseConclusionSideEffect.ShowLoadingDialog)
        // The request runs in viewModelScope, so it is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            // The first lambda receives the failure as a TransactionException; the second lambda
            // handles success.
            transactionRepository.updatePayment(
                kind = kind,
                transactionId = name,
                twoFactorToken = viewState.twoFactorAuthToken,
            ).fold(
                {
                    // The loading dialog is dismissed only when the update fails
                    sendSideEffect(BuyerPurchaseConclusionSideEffect.DismissLoadingDialog)
                    // The first three cases map specific exceptions; anything else falls to the
                    // generic snackbar.
                    when (val e = it) {
                        is TransactionException.TwoFactorAuthRequired -> sendSideEffect(
                            BuyerPurchaseConclusionSideEffect.On2FAAuthRequired(
                                InputTwoFactorAuth(
                                    token = e.sessionToken,
                                    source = TwoFactorAuthSource.TrxConclusion,
                                )
                            )
                        )

                        // An invalid token leads to a dedicated error screen instead of a retry.
                        TransactionException.Invalid2FAToken ->
                            sendSideEffect(BuyerPurchaseConclusionSideEffect.NavigateToConfirmIdentityError)

                        // Resubmit here repeats confirmPickup with the same stored token.
                        TransactionException.NetworkError ->
                            sendSideEffect(
                                BuyerPurchaseConclusionSideEffect.DisplaySnackBarError(
                                    R.string.transactions_inlineError_noConnectionBody,
                                    R.drawable.transactions_ic_connection_error_24,
                                    RecoveryAction(
                                        R.string.transactions_inlineError_button_retry,
                                        CloseAction.Resubmit()
                                    )
                                )
                            )

                        else -> {
                            // Unmatched exceptions get the generic message with a retry action.
                            sendSideEffect(
                                BuyerPurchaseConclusionSideEffect.DisplaySnackBarError(
                                    R.string.transactions_inlineError_genericErrorBody,
                                    R.drawable.transactions_ic_transazioni_24,
                                    RecoveryAction(
                                        R.string.transactions_inlineError_button_retry,
                                        CloseAction.Resubmit()
                                    )
                                )
                            )
                        }
                    }
                },
                {
                    // The business event records the transaction name, the subtitle and whether
                    // the kind is FULL_SHIPPING, before navigating to the thank-you page.
                    tracker.track(PurchaseConclusionPulseBusinessEvent(name, subtitle, kind == CheckoutFlow.FULL_SHIPPING))
                    sendSideEffect(BuyerPurchaseConclusionSideEffect.NavigateToPurchaseConclusionTYP)
                }
            )
        }
    }
}
