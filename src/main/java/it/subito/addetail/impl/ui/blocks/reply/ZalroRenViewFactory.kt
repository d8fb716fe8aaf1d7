/*
 * Builds a reply view that is shown and wired to its presenter for listing ads, and hidden for any
 * other ad.
 */
package it.subito.addetail.impl.ui.blocks.reply

import ads2.Ad
import ads2.ListingAd
import android.app.Activity
import it.subito.addetail.api.router.TrackingData
import app.ui3.hide
import app.ui3.show

class ZalroRenViewFactory(
    private val activity: Activity
) {

    /**
     * The view is returned in both cases, so callers get one even for non-listing ads.
     */
    fun createZalroRenView(ad: Ad, trackingData: TrackingData): ZalroRenView {
        val zalroRenView = ZalroRenView(activity)
        if (ad is ListingAd) {
            zalroRenView.show(false)
            zalroRenView.presenter.openSource(ad, trackingData)
            zalroRenView.presenter.showEmpty()
        } else {
            zalroRenView.hide(false)
        }
        return zalroRenView
    }

}
