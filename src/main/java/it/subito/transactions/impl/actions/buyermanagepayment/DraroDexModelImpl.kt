/*
 * Turns the dispute screen's view intents into tracking events and one-shot
 * BuyerManagePaymentAction side effects, and keeps the screen state in an MviModelImpl. Each link
 * intent tracks an event built from the integration state, then looks up a URL in
 * TransactionsLinksToggle by key and emits OpenUrl. The back, toolbar and contact-seller intents
 * only emit navigation side effects. Side effects leave through stateHolder's sideEffectLiveData,
 * lifecycle calls are forwarded to stateHolder, and IntegrationState is implemented by delegating
 * to integrationScope.
 */
package it.subito.transactions.impl.actions.buyermanagepayment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.transactions.model.CheckoutFlow
import app.disputes.DraroDexContract
import app.disputes.DraroDexViewState
import app.event.OneShotValue
import app.integration.IntegrationState
import it.subito.transactions.api.common.domain.RetailType
import app.livedata.ObservableLiveData
import app.transactions.mapping.tagDisputeAvailability
import app.transactions.mapping.tagTransactionType
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import transactions.toggles.TransactionsLinksToggle
import app.tracking.event.Tracker2

internal class DraroDexModelImpl(
    private val linksToggle: TransactionsLinksToggle,
    private val tracker: Tracker2,
    private val integrationScope: IntegrationState
) : ViewModel(),
    DraroDexContract,
    IntegrationState by integrationScope {

    /**
     * The boolean of the initial state is true only when the retail type is B2C and the
     * return-the-item link is neither null nor blank. For example, a B2C case whose toggle returns
     * an empty string starts with false. The value is computed once, at construction, so a later
     * toggle change does not update it.
     */
    private val stateHolder =
        MviModelImpl<DraroDexViewState, BuyerManagePaymentAction, DraroDexViewIntent>(
            initialState = DraroDexViewState(
                getRetailType() == RetailType.B2C &&
                    !linksToggle.getLink("buyer_manage_dispute_return_the_item").isNullOrBlank()
            ),
            false
        )

    override val viewStateSource: ObservableLiveData<DraroDexViewState>
        get() = stateHolder.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<BuyerManagePaymentAction>>
        get() = stateHolder.sideEffectLiveData

    /**
     * consume() is read once per delivery, and a null result falls into the last branch, which
     * does nothing. The when lists every intent plus null, so a new DraroDexViewIntent needs its
     * own branch here.
     */
    private val intentObserver: Observer<OneShotValue<DraroDexViewIntent>> = Observer { oneShot ->
        when (oneShot.consume()) {
            is DraroDexViewIntent.ConfirmItemReceivedLinkClicked -> {
                // Every link branch follows the same order: build the event from the integration
                // action, subtitle and message, tag dispute availability and transaction type,
                // track it, then open the link. Tracking happens even when the link lookup then
                // finds nothing.
                val event = CyviRelTrackerEvent.BuyerConfirmItemReceivedClickEvent(
                    integrationScope.getIntegrationAction(),
                    integrationScope.getSubtitle(),
                    integrationScope.getMessage(),
                )
                event.tagDisputeAvailability(integrationScope.isEnabled())
                event.tagTransactionType(integrationScope.getKind())
                tracker.track(event)
                openLinkByKey("buyer_manage_dispute_confirm_item_received")
            }
            is DraroDexViewIntent.ItemNotMatchingLinkClicked -> {
                val event = CyviRelTrackerEvent.DraroDexItemNotMatchingClickEvent(
                    integrationScope.getIntegrationAction(),
                    integrationScope.getSubtitle(),
                    integrationScope.getMessage(),
                )
                event.tagDisputeAvailability(integrationScope.isEnabled())
                event.tagTransactionType(integrationScope.getKind())
                tracker.track(event)
                openLinkByKey("buyer_manage_dispute_item_not_matching")
            }
            is DraroDexViewIntent.PackageNotReceivableLinkClicked -> {
                val event = CyviRelTrackerEvent.DraroDexPackageNotReceivableClickEvent(
                    integrationScope.getIntegrationAction(),
                    integrationScope.getSubtitle(),
                    integrationScope.getMessage(),
                )
                event.tagDisputeAvailability(integrationScope.isEnabled())
                event.tagTransactionType(integrationScope.getKind())
                tracker.track(event)
                // The key depends on the checkout kind. FULL_SHIPPING picks the full-shipping key,
                // and any other kind picks the lite-shipping key.
                openLinkByKey(
                    if (integrationScope.getKind() == CheckoutFlow.FULL_SHIPPING) {
                        "buyer_manage_dispute_package_not_receivable_full_shipping"
                    } else {
                        "buyer_manage_dispute_package_not_receivable_lite_shipping"
                    }
                )
            }
            DraroDexViewIntent.ReturnTheItemLinkClicked -> {
                val event = CyviRelTrackerEvent.DraroDexReturnTheItemClickEvent(
                    integrationScope.getIntegrationAction(),
                    integrationScope.getSubtitle(),
                    integrationScope.getMessage(),
                )
                event.tagDisputeAvailability(integrationScope.isEnabled())
                event.tagTransactionType(integrationScope.getKind())
                tracker.track(event)
                openLinkByKey("buyer_manage_dispute_return_the_item")
            }
            DraroDexViewIntent.HowToOpenADisputeLinkClicked -> {
                val event = CyviRelTrackerEvent.BuyerHowToOpenADisputeClickEvent(
                    integrationScope.getIntegrationAction(),
                    integrationScope.getSubtitle(),
                    integrationScope.getMessage(),
                )
                event.tagDisputeAvailability(integrationScope.isEnabled())
                event.tagTransactionType(integrationScope.getKind())
                tracker.track(event)
                openLinkByKey("buyer_manage_dispute_how_to_open_a_dispute")
            }
            // BackButtonClicked and SystemBackButtonClick both emit NavigateBack, which pops the
            // nav back stack. The toolbar and contact-seller intents emit Close, which finishes
            // the whole activity.
            DraroDexViewIntent.BackButtonClicked -> {
                emitSideEffect(BuyerManagePaymentAction.NavigateBack)
            }
            DraroDexViewIntent.OnToolbarButtonClick -> {
                emitSideEffect(BuyerManagePaymentAction.Close)
            }
            DraroDexViewIntent.ContactSellerButtonClicked -> {
                emitSideEffect(BuyerManagePaymentAction.Close)
            }
            DraroDexViewIntent.SystemBackButtonClick -> {
                emitSideEffect(BuyerManagePaymentAction.NavigateBack)
            }
            null -> Unit
        }
    }

    override val viewIntentObserver: Observer<OneShotValue<DraroDexViewIntent>>
        get() = intentObserver

    private fun openLinkByKey(key: String) {
        val link = linksToggle.getLink(key)
        // Only a null link is skipped. A blank string still passes and is emitted as OpenUrl.
        if (link != null) emitSideEffect(BuyerManagePaymentAction.OpenUrl(link))
    }

    /**
     * Only tracks the screen view, with the same fields and tags as the click events. Unlike
     * onStart through onStop, nothing is forwarded to stateHolder here.
     */
    override fun onCreate() {
        val event = CyviRelTrackerEvent.DraroDexViewEvent(
                    integrationScope.getIntegrationAction(),
                    integrationScope.getSubtitle(),
                    integrationScope.getMessage(),
                )
        event.tagDisputeAvailability(integrationScope.isEnabled())
        event.tagTransactionType(integrationScope.getKind())
        tracker.track(event)
    }

    override fun onStart() {
        stateHolder.onStart()
    }

    override fun onResume() {
        stateHolder.onResume()
    }

    override fun onPause() {
        stateHolder.onPause()
    }

    override fun onStop() {
        stateHolder.onStop()
    }

    /**
     * Internal rather than private, so other code in this module can push a side effect through
     * the same stateHolder channel the intents use.
     */
    internal fun emitSideEffect(sideEffect: BuyerManagePaymentAction) {
        stateHolder.emitSideEffect(sideEffect)
    }
}
