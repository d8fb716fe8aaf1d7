/*
 * Wraps an AdViewManager pool for an ad detail page. showAd sizes the pool, maps slot indices to
 * page placements and starts loading for the given ad. getBannerView reads views back from the
 * same pool by slot index, and destroy releases the pool.
 */
package app.adv

import ads.source.AdView
import ads.source.AdViewManager
import ads.source.PageSource
import ads2.Ad
import adv.toggles.AdvAdDetailRMToggle
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ads.Destination
import app.ads.banner.PagePlacement

class AdBannerManager(
    private val activity: Activity,
    private val miveVioPool: AdViewManager,
    private val advAdDetailRMToggle: AdvAdDetailRMToggle
) {

    fun destroy() {
        miveVioPool.destroy()
    }

    /**
     * i is a slot index, the same key showAd uses in its placement map: 0 to 2, or 0 to 3 when the
     * toggle is B or C.
     */
    fun getBannerView(i: Int): View {
        val adView: AdView? = miveVioPool.getAdView(i)

        // a zero-height placeholder when no banner is available
        return adView?.getView() ?: View(this.activity)
            .apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
                )
            }
    }


    fun showAd(ad: Ad) {
        // The pool size tracks the entry count of the map below: 4 with the extra RM slot,
        // otherwise 3.
        val maxSize = if (advAdDetailRMToggle.isBOrC()) 4 else 3
        miveVioPool.initialize(activity, maxSize)
        val adMap = buildMap<Int, PagePlacement> {
            put(0, PagePlacement.DetailTop)
            put(1, PagePlacement.DetailMiddle)
            put(2, PagePlacement.DetailBottom)
            if (advAdDetailRMToggle.isBOrC()) put(3, PagePlacement.DetailRMBottom)
        }
        miveVioPool.loadAds(
            adMap,
            PageSource.AdSource(Destination.AdDetail, ad)
        )
    }


}
