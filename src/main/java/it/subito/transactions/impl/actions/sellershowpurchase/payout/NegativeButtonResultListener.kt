/*
 * Reacts to two callbacks through one fragment reference. A fragment result only clears the stored
 * "negative_button_request" result, while a success result is passed to StepFragment's compose
 * content. Each path casts the fragment to a different type, so a wrong type throws
 * ClassCastException.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment
import it.subito.thread.api.SuccessCallback
import app.ad.model.AdInBannerModel

internal class NegativeButtonResultListener(
    private val fragment: Fragment,
) : FragmentResultListener, SuccessCallback {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (fragment as PayoutMethodsFragment).childFragmentManager.clearFragmentResult("negative_button_request")
    }

    override fun onSuccess(result: Any) {
        // The result must be an AdInBannerModel, or the cast throws.
        StepFragment.setComposeContent(fragment as StepFragment, result as AdInBannerModel)
    }
}
