/*
 * View model for the buy-now buyer onboarding. On creation it tracks a view event and sets the
 * button label, then turns the view's one-shot intents into one-shot actions for the fragment. The
 * entry point decides between closing and moving on, and the integration action picks which
 * payment step to open. View state and side effects go through the MviModelImpl delegate.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer

import app.transactions.mapping.tagTransactionType
import app.mvi.viewState
import app.mvi.setViewState
import app.mvi.emitSideEffect
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import onboarding.NewBuyNowBuyerOnboardingViewState
import onboarding.NewBuyNowBuyerViewModel
import app.event.OneShotValue
import events.buyer.BuyerOnboardingViewEvent
import app.integration.IntegrationState
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.impl.R
import app.mvi.MviViewModel
import app.mvi.MviModelImpl
import app.tracking.event.Tracker2

class NewBuyNowBuyerOnboardingModelImpl(
    private val entryPoint: IntegrationEntryPoint,
    private val tracker: Tracker2,
    private val integrationScope: IntegrationState,
) :
    ViewModel(),
    NewBuyNowBuyerViewModel,
    MviViewModel<NewBuyNowBuyerOnboardingViewState, BuyNowBuyerAction, NewBuyNowBuyerOnboardingViewIntent> by MviModelImpl(
        NewBuyNowBuyerOnboardingViewState(null),
        false
    ),
    IntegrationState by integrationScope {

    /**
     * A single observer is kept, so viewIntentObserver hands out the same instance each time, and
     * every value it receives goes to handleOneShot.
     */
    private val oneShotObserver = Observer<OneShotValue<NewBuyNowBuyerOnboardingViewIntent>> { handleOneShot(it) }

    override fun onCreate() {
        // The tracked event is built from subtitle and message, tagged with kind and then sent.
        BuyerOnboardingViewEvent(subtitle, message)
            .apply { this.tagTransactionType(kind) }
            .also { tracker.track(it) }
        // Example: with entryPoint MESSAGE the label is transaction_contextual_buyer_button, and
        // any other entry point gets the intro button string.
        setViewState(
            NewBuyNowBuyerOnboardingViewState(
                ctaLabel = ifEntryPoint(
                    ifMessage = R.string.transaction_contextual_buyer_button,
                    ifPayment = R.string.transaction_entry_point_new_buyer_intro_2_intro_button
                )
            )
        )
    }

    fun handleOneShot(event: OneShotValue<NewBuyNowBuyerOnboardingViewIntent>) {
        // Only a non-null result from consume() is acted on. For OnButtonClick, entryPoint MESSAGE
        // emits CloseAction. Otherwise BUYER_PAYMENT_FINALIZE emits
        // NavigateToCyviRelFinalizeAction, and any other integration action emits
        // NavigateToBuyerPurchaseCreationAction.
        event.consume()?.let {
            when (it) {
                NewBuyNowBuyerOnboardingViewIntent.OnButtonClick ->
                    (if (entryPoint == IntegrationEntryPoint.MESSAGE) {
                        BuyNowBuyerAction.CloseAction.INSTANCE
                    } else {
                        ifIntegrationAction(
                            ifPayment = BuyNowBuyerAction.NavigateToBuyerPurchaseCreationAction.INSTANCE,
                            ifPaymentFinalize = BuyNowBuyerAction.NavigateToCyviRelFinalizeAction.INSTANCE
                        )
                    }).let { action -> emitSideEffect(action) }

                NewBuyNowBuyerOnboardingViewIntent.OnCloseClick ->
                    emitSideEffect(BuyNowBuyerAction.CloseAction.INSTANCE)
            }
        }
    }

    private fun <T> ifEntryPoint(ifMessage: T, ifPayment: T): T =
        if (entryPoint == IntegrationEntryPoint.MESSAGE) ifMessage else ifPayment

    private fun <T> ifIntegrationAction(ifPayment: T, ifPaymentFinalize: T): T =
        if (getIntegrationAction() == IntegrationAction.BUYER_PAYMENT_FINALIZE) ifPaymentFinalize else ifPayment

    override val viewIntentObserver: Observer<OneShotValue<NewBuyNowBuyerOnboardingViewIntent>> get() = oneShotObserver
}
