/*
 * Builds an AdComplaintView on the given activity and binds the ad to it before returning it.
 */
package app.clicks

import android.app.Activity
import ads2.Ad
import it.subito.complaint.impl.presentation.block.AdComplaintView

class AdComplaintViewFactory(
    private val activity: Activity,
) {
    fun create(ad: Ad): AdComplaintView =
        AdComplaintView(activity).apply {
            bindAd(ad)
        }
}
