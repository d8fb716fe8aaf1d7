/*
 * Chooses which Android view renders the ad description, based on the new ad detail components
 * toggle. The new view gets only the view model factory, while the legacy view receives two
 * toggles and is bound to the ad at creation.
 */
package app.addetail.description

import android.app.Activity
import android.view.ViewGroup
import ads2.Ad
import it.subito.addetail.impl.ui.blocks.description.AdDescriptionView
import it.subito.addetail.impl.ui.blocks.description.LegacyAdDescriptionView
import toggles.addetail.NewAdDetailComponentsToggle
import toggles.addetail.OriginalDisclaimerCategoriesToggle
import toggles.addetail.PhoneNumberMaskEnabledToggle
import viewmodel.AssistedViewModelFactory

class AdDescriptionViewFactory(
    private val activity: Activity,
    private val newAdDetailComponentsToggle: NewAdDetailComponentsToggle,
    private val originalDisclaimerCategories: OriginalDisclaimerCategoriesToggle,
    private val phoneNumberMaskEnabledToggle: PhoneNumberMaskEnabledToggle
) {

    fun createView(
        ad: Ad,
        viewModelFactory: AssistedViewModelFactory,
    ): ViewGroup =
        if (newAdDetailComponentsToggle.evaluate()["description"] ?: false) {
            AdDescriptionView(context = activity).apply {
                tracker = viewModelFactory
            }
        } else {
            LegacyAdDescriptionView(context = activity).apply {
                // The this@ qualifier reads the factory's properties. The view has properties of
                // the same names, so an unqualified name would assign each to itself. Both are set
                // before bindAd, which runs last.
                originalDisclaimerCategories = this@AdDescriptionViewFactory.originalDisclaimerCategories
                phoneNumberMaskEnabledToggle = this@AdDescriptionViewFactory.phoneNumberMaskEnabledToggle
                bindAd(ad)
            }
        }
}
