/*
 * Presents the buyer onboarding screen: it reads subtitle, message, kind and action from the
 * delegated IntegrationState, sends tracking events, and drives the view. Each method casts the
 * view to NewBuyerOnboardingFragment, so passing any other view type throws ClassCastException.
 * continueOnboarding chooses which button to show, the close and dismiss calls finish the host
 * activity, and openBuyerLanding opens a link supplied by the toggle.
 */
package transactions.integration

import app.transactions.mapping.tagTransactionType
import app.integration.IntegrationState
import app.tracking.event.Tracker2
import events.buyer.BuyerOnboardingLinkClickEvent
import events.buyer.BuyerOnboardingViewEvent
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.impl.actions.onboardingbuyerv2.newbuyer.NewBuyerOnboardingFragment
import transactions.TransactionsIntegrationView
import transactions.toggles.TransactionsLinksToggle

class TransactionsIntegrationPresenter(
    private val entryPoint: IntegrationEntryPoint,
    private val transactionsLinksToggle: TransactionsLinksToggle,
    private val tracker: Tracker2,
    private val view: TransactionsIntegrationView,
    private val integrationScope: IntegrationState
) : IntegrationState by integrationScope {

    fun continueOnboarding() {
        // The view event is tagged with the transaction type from kind before it is tracked.
        val event = BuyerOnboardingViewEvent(integrationScope.subtitle, integrationScope.message)
            .also { it.tagTransactionType(integrationScope.kind) }
        tracker.track(event)
        // Entry point is checked first: a MESSAGE entry shows the message button even when the
        // action is BUYER_PAYMENT_FINALIZE, and every other action with a non-message entry gets
        // the retry button.
        if (entryPoint == IntegrationEntryPoint.MESSAGE) {
            (view as NewBuyerOnboardingFragment).showMessageButton()
        } else if (integrationScope.integrationAction == IntegrationAction.BUYER_PAYMENT_FINALIZE) {
            (view as NewBuyerOnboardingFragment).showPaymentButton()
        } else {
            (view as NewBuyerOnboardingFragment).showPaymentRetryButton()
        }
    }

    /**
     * When the fragment has no activity, the safe call makes this a no-op.
     */
    fun closeOnboarding() {
        (view as NewBuyerOnboardingFragment).activity?.finish()
    }

    fun dismissOnboarding() {
        (view as NewBuyerOnboardingFragment).activity?.finish()
    }

    fun openBuyerLanding() {
        val event = BuyerOnboardingLinkClickEvent(integrationScope.subtitle, integrationScope.message)
        tracker.track(event)
        // If the toggle returns no link for this key, nothing opens, although the click event has
        // already been tracked.
        transactionsLinksToggle.getLink("buyer_landing_tutto_subito")
            ?.let { link ->
                (view as NewBuyerOnboardingFragment).apply {
                    tabsLauncher.launch(requireContext(), link)
                }
            }
    }
}
