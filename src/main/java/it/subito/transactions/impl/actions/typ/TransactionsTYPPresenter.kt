/*
 * Decides what the confirmation screen shows and records analytics for it, based on the
 * IntegrationAction that the fragment passes in. The delegated IntegrationState supplies the
 * tracked values: message is sent as the ad identifier, subtitle as the order id, and name and
 * kind as transaction data. Close, back and toolbar navigation, like any action without a screen
 * state, finish the fragment's hosting activity.
 */
package it.subito.transactions.impl.actions.typ

import app.transactions.mapping.tagTransactionType
import feature.toggles.HoustonTracker
import app.integration.IntegrationState
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnTYPEvent
import it.subito.transactions.impl.actions.close.PurchaseConclusionTYPViewEvent
import app.tracking.event.Tracker2
import app.tracking.event.FirebaseEvent as TrackingEvent

class TransactionsTYPPresenter(
    private val tracker: Tracker2,
    private val houstonTracker: HoustonTracker,
    private val view: TypeAction,
    private val integrationScope: IntegrationState
) : IntegrationState by integrationScope {

    /**
     * Casts the view to the concrete fragment. When the fragment is detached, activity is null and
     * the call does nothing.
     */
    private fun finishActivity() {
        (view as TransactionsTYPFragment).activity?.finish()
    }

    fun onCloseClicked() = finishActivity()

    /**
     * Only four actions get a screen state. Any other value closes the activity at once, with no
     * tracking.
     */
    fun handleAction(action: IntegrationAction) {
        when (action) {
            IntegrationAction.BUYER_PAYMENT_FINALIZE -> (view as TransactionsTYPFragment).showStateOne()
            IntegrationAction.REQUEST_PURCHASE -> {
                (view as TransactionsTYPFragment).showStateTwo()
                track(integrationScope.message)
            }
            IntegrationAction.BUYER_RETURN ->{
                trackProductReturn()
                (view as TransactionsTYPFragment).showStateWithoutImage() }
            IntegrationAction.CLOSE -> {
                (view as TransactionsTYPFragment).showStateThree()
                trackPurchaseConclusion()
            }
            else -> finishActivity()
        }
    }

    /**
     * One offer produces three events: offer_sent with item_id, then the Houston events Offer_Sent
     * with the transaction name and ad URN, and PayPal_Send_Offer.
     */
    private fun track(message: String) {
        tracker.track(TrackingEvent("offer_sent", mapOf("item_id" to message)))
        houstonTracker.track("Offer_Sent", mapOf("transactionID" to integrationScope.name, "adURN" to integrationScope.message))
        trackPayPalOfferSend(message)
    }

    fun onBackPressed() = finishActivity()

    fun onNavigationClicked() = finishActivity()

    private fun trackPayPalOfferSend(adUrn: String) {
        houstonTracker.track(
            "PayPal_Send_Offer",
            mapOf("adURN" to adUrn)
        )
    }

    private fun trackProductReturn() {
        // For the return event, subtitle is read as the order id and message as the ad id.
        val orderId = integrationScope.subtitle
        val adId = integrationScope.message
        tracker.track(BuyerItemReturnTYPEvent(adId, orderId))
    }

    private fun trackPurchaseConclusion() {
        // Arguments are passed as subtitle first, then message.
        val event = PurchaseConclusionTYPViewEvent(integrationScope.subtitle, integrationScope.message)
        // Adds the integration kind to the event as its transaction type before the event is sent.
        event.tagTransactionType(integrationScope.kind)
        tracker.track(event)
    }
}
