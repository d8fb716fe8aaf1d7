/*
 * Builds a listing-style native ad view. Each render swaps in the new ad, drops the old children
 * and picks a box or standard layout. It then wraps that layout in a NativeAdView whose asset
 * views are found by string tags, and fills the layout with the ad's data.
 */
package it.subito.adv.impl.banners.templatenative

import app.adv2.ListingNativeAdvData
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import it.subito.adv.impl.R
import it.subito.adv.impl.widget.AdViewCallbacks
import it.subito.adv.impl.widget.ListingNativeBoxAdvLayout
import it.subito.adv.impl.widget.ListingNativeStandardAdvLayout
import app.sizing.Size2
import app.ui3.findViewByStringTag

class ListingNativeAdvView(context: Context) : TemplateNativeAdvView(context) {

    fun render(data: ListingNativeAdvData, bannerSize: Size2) {
        // Called before removeAllViews so that a different, previously held ad is destroyed, while
        // re-rendering the same ad keeps it alive.
        replaceNativeAd(data.nativeAd)
        removeAllViews()

        // The box layout is used for big banners or whenever an icon exists. For example, a small
        // banner with no icon gets the standard layout.
        val adViewCallbacks = if (bannerSize == Size2.BIG || data.iconDrawable != null) {
            ListingNativeBoxAdvLayout(context)
        } else {
            ListingNativeStandardAdvLayout(context)
        }

        // the same layout params are shared by the layout and its NativeAdView wrapper
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        adViewCallbacks.apply {
            layoutParams = params
        }

        val nativeAdView = NativeAdView(adViewCallbacks.context).apply {
            layoutParams = params
            addView(adViewCallbacks)

            tag = context.getString(R.string.cd_native_ad)

            // The whole wrapper is registered as the call-to-action asset, so its full area is
            // clickable.
            callToActionView = this
            isClickable = true

            mediaView = findViewByStringTag(R.string.native_dfp_ad_media_content) as MediaView?
            iconView = findViewByStringTag(R.string.native_dfp_ad_image)
            headlineView = findViewByStringTag(R.string.native_dfp_ad_title)
            bodyView = findViewByStringTag(R.string.native_dfp_ad_sub_title)
            advertiserView = findViewByStringTag(R.string.native_dfp_ad_sponsor)
        }

        // The ad is bound after the asset views are assigned, so the SDK sees them when it
        // registers this ad.
        nativeAdView.nativeAd = data.nativeAd

        addView(nativeAdView)

        adViewCallbacks.apply {
            showMediaContent(data.mediaContent)
            showImage(data.iconDrawable)
            showTitle(data.sponsor)
            showPrice(data.title)
            showSubtitle(data.summary)
        }
    }
}
