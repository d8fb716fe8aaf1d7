/*
 * Implements the ViewModel behind the cancellation screen. MVI state and effect handling is
 * delegated to MviModel, starting from BuyerPurchaseCancellationState.INSTANCE, and kind, subtitle
 * and message come from the delegated IntegrationState. View intents arrive through
 * viewIntentObserver and go to handleViewIntent. A back intent closes the screen. A cancel intent
 * records a click, shows the loading dialog and launches the cancellation request. onCreate
 * records a screen-view event.
 */
package it.subito.transactions.impl.actions.buyerpurchasecancel

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import app.integration.IntegrationState
import app.mvi.MviModelImpl as MviModel
import app.mvi.MviViewModel
import app.mvi.emitSideEffect
import app.tracking.event.Tracker2
import app.transactions.mapping.tagTransactionType
import kotlinx.coroutines.launch
import transactions.TransactionRemoteService

class BuyerPurchaseCancellationModelImpl(
    internal val offerRepository: TransactionRemoteService,
    private var tracker: Tracker2,
    private val integrationScope: IntegrationState,
) : ViewModel(),
    BuyerPurchaseCancellationViewModel,
    MviViewModel<
        BuyerPurchaseCancellationState,
        BuyerPurchaseCancellationEffect,
        BuyerPurchaseCancellationViewIntent
        > by MviModel(BuyerPurchaseCancellationState.INSTANCE, false),
    IntegrationState by integrationScope {

    override val viewIntentObserver = Observer<OneShotValue<BuyerPurchaseCancellationViewIntent>>
    {
            oneShot -> handleViewIntent(this, oneShot)}

    companion object {
        fun handleViewIntent(
            impl: BuyerPurchaseCancellationModelImpl,
            oneShot: OneShotValue<BuyerPurchaseCancellationViewIntent>
        ) {
            // consume() may return null, which is ignored.
            when (oneShot.consume()) {
                BuyerPurchaseCancellationViewIntent.BackToolbarButtonClicked ->
                    impl.emitSideEffect(BuyerPurchaseCancellationEffect.CloseAction.INSTANCE)
                BuyerPurchaseCancellationViewIntent.CancelPurchaseRequestButtonClicked -> {
                    impl.tracker.track(
                        PurchaseCancellationClickEvent(
                            impl.subtitle,
                            impl.message
                        ).apply {
                            tagTransactionType(impl.kind)
                        }
                    )
                    // The loading dialog effect is emitted before the request launches, so the
                    // dialog is requested before any network work starts.
                    impl.emitSideEffect(BuyerPurchaseCancellationEffect.ShowLoadingDialogAction.INSTANCE)
                    // Runs in viewModelScope, so the request outlives the fragment's view.
                    impl.viewModelScope.launch { impl.cancelPurchaseRequestCoroutine() }
                }
                null -> {}
            }
        }
    }

    // The cast makes the call resolve to the emitSideEffect extension imported from app.mvi,
    // because a member always wins over an extension; without the cast this method would call
    // itself forever.
    fun emitSideEffect(sideEffect: BuyerPurchaseCancellationEffect) {
        (this as BuyerPurchaseCancellationViewModel).emitSideEffect(sideEffect)
    }

    // Creation only records the screen view and changes no state.
    override fun onCreate() = trackScreenShown()

    fun trackScreenShown() {
        tracker.track(
            PurchaseCancellationViewEvent(
                subtitle,
                message
            ).apply {
                // Tags the event with the current transaction kind, the same way the click event
                // is tagged.
                tagTransactionType(kind)
            }
        )
    }
}
