/*
 * Link action that asks the fragment's presenter to open the tutorial link.
 */
package it.subito.transactions.impl.actions.onboardingsellerv2

class SellerOnboardingContinueAction(val fragment: SellerOnboardingFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.openTutorialLink()
    }
}
