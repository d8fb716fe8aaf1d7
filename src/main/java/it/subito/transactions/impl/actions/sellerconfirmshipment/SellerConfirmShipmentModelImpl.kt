/*
 * Drives the seller's confirm-shipment screen as a ViewModel. View intents arrive as one-shot
 * values through viewIntentObserver, are unwrapped in the companion's onOneShotValue and are
 * dispatched by handleViewIntent. The toolbar and negative paths emit a Dismiss side effect.
 * Confirming tracks a click and requests payment methods on the IO dispatcher. Back on the main
 * dispatcher, it emits Dismiss on success or sets SellerConfirmShipmentViewState(true) on failure.
 * Tracking events carry the integration state's subtitle and message and are tagged with its kind.
 */
package it.subito.transactions.impl.actions.sellerconfirmshipment

import app.mvi.viewState
import app.mvi.emitSideEffect
import app.tracking.event.Tracker2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import events2.SellerConfirmShipmentNegativeClickEvent
import events2.SellerConfirmShipmentPositiveClickEvent
import events2.SellerConfirmShipmentViewEvent
import it.subito.fenvetor.impl.ViewModelObserver
import app.integration.IntegrationState
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.transactions.mapping.tagTransactionType
import transactions.PaymentService

class SellerConfirmShipmentModelImpl(
    private val integrationScope: IntegrationState,
    private val tracker: Tracker2,
    private val contextProvider: DispatcherProvider,
    private val transactionRepository: PaymentService
) : ViewModel(),
    SellerConfirmShipmentMviContract,
    IntegrationState by integrationScope,
    MviViewModel<SellerConfirmShipmentViewState, SellerConfirmShipmentEvent, SellerConfirmShipmentViewIntent>
    by MviModelImpl<SellerConfirmShipmentViewState, SellerConfirmShipmentEvent, SellerConfirmShipmentViewIntent>(
        SellerConfirmShipmentViewState(false),
        false
    ) {

    /**
     * The unchecked cast gives ViewModelObserver the intent type that the MviViewModel contract
     * expects.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewIntentObserver =
        ViewModelObserver(this, 1) as Observer<OneShotValue<SellerConfirmShipmentViewIntent>>

    override fun onCreate() {
        // Screen-view tracking runs only when onCreate is called, not from the constructor.
        tracker.track(
            SellerConfirmShipmentViewEvent(
                integrationScope.subtitle,
                message
            ).apply { tagTransactionType(integrationScope.kind) }
        )
    }

    private fun handleViewIntent(intent: SellerConfirmShipmentViewIntent) {
        when (intent) {
            SellerConfirmShipmentViewIntent.OnToolbarButtonClick -> {
                // Toolbar close dismisses without tracking, unlike the negative button.
                emitSideEffect(SellerConfirmShipmentEvent.Dismiss.INSTANCE)
            }

            SellerConfirmShipmentViewIntent.OnNegativeButtonClick -> {
                tracker.track(
                    SellerConfirmShipmentNegativeClickEvent(
                        integrationScope.subtitle,
                        message
                    ).apply { tagTransactionType(integrationScope.kind) }
                )
                emitSideEffect(SellerConfirmShipmentEvent.Dismiss.INSTANCE)
            }

            SellerConfirmShipmentViewIntent.OnPositiveButtonClick -> {
                // Returns to the starting state before a new attempt, so a later failure is again
                // a change to the error state.
                viewState = SellerConfirmShipmentViewState(false)
                tracker.track(
                    SellerConfirmShipmentPositiveClickEvent(
                        integrationScope.subtitle,
                        message
                    ).apply { tagTransactionType(integrationScope.kind) }
                )
                // Runs the request on the IO dispatcher and reports the result on the main one
                viewModelScope.launch(context = contextProvider.ioDispatcher) {
                    // Only the Either branch matters; the returned payment methods themselves are
                    // not used.
                    when (transactionRepository.getPaymentMethods(
                        integrationScope.kind,
                        integrationScope.name
                    )) {
                        is Either.Right<*> -> {
                            // State and side effects are published from the main dispatcher. These
                            // launches are separate coroutines, so the IO coroutine ends without
                            // waiting, and nothing runs once viewModelScope is cancelled.
                            viewModelScope.launch(context = contextProvider.mainDispatcher) {
                                emitSideEffect(SellerConfirmShipmentEvent.Dismiss.INSTANCE)
                            }
                        }

                        is Either.Left -> {
                            viewModelScope.launch(context = contextProvider.mainDispatcher) {
                                viewState = SellerConfirmShipmentViewState(true)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** The view intent observer's body (ViewModelObserver, case 1). */
        @JvmStatic
        fun onOneShotValue(model: SellerConfirmShipmentModelImpl, oneShot: OneShotValue<SellerConfirmShipmentViewIntent>) {
            // A null from consume means there is nothing to handle, and it is skipped.
            oneShot.consume()?.let { model.handleViewIntent(it) }
        }
    }
}
