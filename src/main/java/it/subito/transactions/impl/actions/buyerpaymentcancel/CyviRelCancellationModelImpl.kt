/*
 * Decides how the cancellation screen responds to each view intent and sends effects back through
 * stateStore; the screen state itself never leaves its initial value. Back and "do not cancel"
 * both just close the screen. Cancelling tracks a click event, shows a loading dialog and calls
 * offerRepository.confirmDelivery inside viewModelScope. Success closes the screen, while failure
 * dismisses the dialog and shows an error snackbar. Tracking data and request arguments come from
 * the delegated IntegrationState properties subtitle, message, kind and name.
 */
package it.subito.transactions.impl.actions.buyerpaymentcancel

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import app.integration.IntegrationState
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.transactions.mapping.tagTransactionType
import app.tracking.event.Tracker2
import transactions.TransactionRemoteService

internal class CyviRelCancellationModelImpl @Inject constructor(
    private val offerRepository: TransactionRemoteService,
    private var tracker: Tracker2,
    private val integrationScope: IntegrationState
) : ViewModel(),
    CyviRelCancellationViewModel,
    IntegrationState by integrationScope {

    /**
     * Owns the state and effect streams exposed through viewStateSource and sideEffectLiveData,
     * starting from CyviRelCancellationState.INSTANCE.
     */
    private val stateStore = MviModelImpl<
            CyviRelCancellationState,
            CyviRelCancellationEffect,
            CyviRelCancellationViewIntent>(CyviRelCancellationState.INSTANCE, false)

    override val viewIntentObserver: Observer<OneShotValue<CyviRelCancellationViewIntent>> =
        Observer { handleIntent(it) }

    private fun handleIntent(viewIntent: OneShotValue<CyviRelCancellationViewIntent>) {
        when (viewIntent.consume()) {
            null -> return
            CyviRelCancellationViewIntent.BackToolbarButtonClicked -> {
                emitSideEffect(CyviRelCancellationEffect.CloseEffect.INSTANCE)
            }

            CyviRelCancellationViewIntent.DoNotCancelPaymentButtonClicked -> {
                emitSideEffect(CyviRelCancellationEffect.CloseEffect.INSTANCE)
            }

            CyviRelCancellationViewIntent.CancelPaymentButtonClicked -> {
                // The click is tracked before the request starts, so it is recorded whether or not
                // the call succeeds.
                val event = PaymentCancellationEvent.PaymentCancellationClickEvent(
                    otherUserId = subtitle,
                    itemId = message
                )
                event.tagTransactionType(kind)
                tracker.track(event)
                // The dialog is shown before launching, so it is visible while the request runs.
                // Only the failure branch dismisses it; on success the closing effect ends the
                // screen.
                emitSideEffect(CyviRelCancellationEffect.ShowLoadingDialogEffect.INSTANCE)
                // viewModelScope cancels the request if the ViewModel is cleared before it
                // returns.
                viewModelScope.launch {
                    when (val request = offerRepository.confirmDelivery(
                        type = kind,
                        transactionId = name
                    )) {
                        is Either.Right -> {
                            emitSideEffect(CyviRelCancellationEffect.CloseEffect.INSTANCE)
                        }

                        is Either.Left -> {
                            val exception = request.value
                            emitSideEffect(CyviRelCancellationEffect.DismissLoadingDialogEffect.INSTANCE)
                            // Example: Left(TransactionException.NetworkError) selects
                            // transactions_generic_internet_error_message, and any other Left
                            // value selects transactions_generic_error_message.
                            val message = if (exception == TransactionException.NetworkError) {
                                R.string.transactions_generic_internet_error_message
                            } else {
                                R.string.transactions_generic_error_message
                            }
                            emitSideEffect(CyviRelCancellationEffect.DisplaySnackBarErrorEffect(message))
                        }
                    }
                }
            }
        }
    }

    /**
     * The lifecycle hooks required by the interface have no work to do here.
     */
    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    override val viewStateSource: ObservableLiveData<CyviRelCancellationState>
        get() = stateStore.viewStateSource

    fun emitSideEffect(sideEffect: CyviRelCancellationEffect) {
        stateStore.emitSideEffect(sideEffect)
    }

    override fun onDestroy() {
    }

    override val sideEffectLiveData get() = stateStore.sideEffectLiveData

    override fun trackViewEvent() {
        val event = PaymentCancellationEvent.PaymentCancellationViewEvent(
            otherUserId = subtitle,
            itemId = message
        )
        event.tagTransactionType(kind)
        tracker.track(event)
    }

}
