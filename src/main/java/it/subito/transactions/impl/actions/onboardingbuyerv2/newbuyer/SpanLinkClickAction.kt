/*
 * Link action for the intro span: invoking it asks the presenter to open the buyer landing.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuyer

class SpanLinkClickAction(
    private val fragment: NewBuyerOnboardingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.presenter.openBuyerLanding()
    }
}
