/*
 * Backs the confirm-return screen. View intents from the fragment arrive through
 * viewIntentObserver. Each one becomes either a Dismiss side effect or a payment-status request,
 * whose result sets an error state or emits Confirm. IntegrationState is delegated to the injected
 * integrationScope, which also supplies the kind and name for that request.
 */
package it.subito.transactions.impl.actions.sellerconfirmreturn.confirm

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import app.integration.IntegrationState
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.mvi.emitSideEffect
import app.mvi.setViewState
import app.tracking.event.Tracker2
import app.transactions.mapping.tagTransactionType
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch
import obvevia.SellerConfirmReturnViewEvent
import transactions.PaymentService

class SellerConfirmReturnModelImpl(
    private val integrationScope: IntegrationState,
    private val tracker: Tracker2,
    private val contextProvider: DispatcherProvider,
    private val transactionRepository: PaymentService
) : ViewModel(),
    SellerConfirmReturnMviContract,
    IntegrationState by integrationScope,
    MviViewModel<SellerConfirmReturnViewState, SellerConfirmReturnEvent, SellerConfirmReturnViewIntent> by
        MviModelImpl(SellerConfirmReturnViewState(false), false) {

    /**
     * Tracks a view event, tagged with the transaction kind, each time onCreate is called.
     */
    final override fun onCreate() {
        val eventType = SellerConfirmReturnViewEvent(subtitle, message)
        eventType.tagTransactionType(kind)
        tracker.track(eventType)
    }

    override val viewIntentObserver =
        Observer<OneShotValue<SellerConfirmReturnViewIntent>> { handleViewIntent(it) }

    /**
     * Intents come wrapped in a OneShotValue; when consume() returns null, nothing is emitted or
     * requested.
     */
    private fun handleViewIntent(oneShot: OneShotValue<SellerConfirmReturnViewIntent>) =
        oneShot.consume()?.run {
            when (this) {
                // The toolbar and negative buttons share one outcome: the Dismiss effect, which
                // closes the activity.
                SellerConfirmReturnViewIntent.OnToolbarButtonClick,
                SellerConfirmReturnViewIntent.OnNegativeButtonClick -> emitSideEffect(SellerConfirmReturnEvent.Dismiss.INSTANCE)

                SellerConfirmReturnViewIntent.OnPositiveButtonClick -> {
                    viewModelScope.launch(contextProvider.mainDispatcher) {
                        // Clears any earlier error first. After a failure (true), a retry moves
                        // the flag to false, and a second failure sets it back to true, which
                        // restarts the fragment's snackbar effect.
                        setViewState(SellerConfirmReturnViewState(false))
                        // Only Right versus Left decides the outcome; the payload on either side
                        // is ignored.
                        when (transactionRepository.getPaymentStatus(
                            integrationScope.kind,
                            integrationScope.name
                        )) {
                            is Either.Right<*> -> emitSideEffect(SellerConfirmReturnEvent.Confirm.INSTANCE)
                            is Either.Left<*> -> setViewState(SellerConfirmReturnViewState(true))
                        }
                    }
                }
            }
        }
}
