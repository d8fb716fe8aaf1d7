/*
 * Builds and renders a ListingNativeAdvView from a native ad, sizing it by the targeting page, and
 * returns null when any step throws.
 */
package app.adv2

import android.content.Context
import app.ads.Destination
import app.sizing.Size2
import com.google.android.gms.ads.nativead.NativeAd
import ad.targeting.TargetingData
import it.subito.adv.impl.banners.templatenative.ListingNativeAdvView

class NativeAdViewFactory(
    private val nativeDataMapper: NativeAdDataMapper
) : NativeAdViewFactory2 {

    override fun createView(context: Context, nativeAd: NativeAd, targetingData: TargetingData): ListingNativeAdvView? = try {
        val nativeAdvData = nativeDataMapper.map(nativeAd)
        val nativeAdView = ListingNativeAdvView(context)
        // A Listing page whose nativeSize is null also falls back to Size2.SMALL through the
        // elvis.
        val page = targetingData.page
        // Pages other than Listing fall back to Size2.SMALL.
        val nativeSize = when (page) {
            is Destination.Listing -> page.nativeSize
            else -> null
        } ?: Size2.SMALL
        nativeAdView.render(nativeAdvData, nativeSize)
        nativeAdView
    } catch (exception: Exception) {
        // Any exception from mapping, creating or rendering the view destroys the ad before null
        // is returned.
        nativeAd.destroy()
        null
    }
}
