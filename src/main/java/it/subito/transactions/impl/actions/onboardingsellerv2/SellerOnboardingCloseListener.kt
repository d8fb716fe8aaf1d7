/*
 * Toolbar click listener that asks the fragment's presenter to close the seller onboarding.
 */
package it.subito.transactions.impl.actions.onboardingsellerv2

import android.view.View

class SellerOnboardingCloseListener(val fragment: SellerOnboardingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.presenter.closeOnboarding()
    }
}
