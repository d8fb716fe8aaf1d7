/*
 * Click listener that turns a tap on the toolbar's navigation icon into a dismissOnboarding call
 * on the fragment's presenter.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuyer

import android.view.View

class NavigationClickListener(
    private val fragment: NewBuyerOnboardingFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.presenter.dismissOnboarding()
    }
}
