/*
 * Handles the seller onboarding screen's actions: tracking a view, tracking a tutorial-link click
 * and opening that link, and closing the screen. Both events take their ids from buttonLabel and
 * message, read from the delegated IntegrationState.
 */
package transactions.onboarding.seller

import app.integration.IntegrationState
import it.subito.transactions.impl.actions.onboardingsellerv2.SellerOnboardingFragment
import transactions.toggles.TransactionsLinksToggle
import app.tracking.event.Tracker2

class SellerOnboardingPresenter(
    private val transactionsLinksToggle: TransactionsLinksToggle,
    private val tracker: Tracker2,
    private val view: SellerOnboardingView,
    integrationScope: IntegrationState
) : IntegrationState by integrationScope {

    fun trackViewEvent() {
        val event = SellerOnboardingViewEvent(
            otherUserId = buttonLabel,
            itemId = message
        )
        tracker.track(event)
    }

    fun openTutorialLink() {
        val event = SellerOnboardingLinkClickEvent(
            otherUserId = buttonLabel,
            itemId = message
        )
        tracker.track(event)
        // Nothing opens when the toggle returns no link; the click event has already been tracked
        // either way.
        transactionsLinksToggle.getLink("seller_landing_tutto_subito")?.let {
            // view must be a SellerOnboardingFragment; any other implementation makes this cast
            // throw ClassCastException.
            val fragment = view as SellerOnboardingFragment
            fragment.tabsLauncher.launch(fragment.requireContext(), it)
        }
    }

    fun finishActivity() {
        (view as SellerOnboardingFragment).activity?.finish()
    }

    fun closeOnboarding() {
        (view as SellerOnboardingFragment).activity?.finish()
    }
}
