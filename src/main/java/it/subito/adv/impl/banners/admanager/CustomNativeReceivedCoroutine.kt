/*
 * Renders a received custom-format native ad into the banner's container; when rendering yields no
 * view, it destroys the ad and emits an invalid-response loading failure.
 */
package it.subito.adv.impl.banners.admanager

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import app.ads.banner.AdErrorReason
import app.ads.banner.LoadingFailureEvent

internal suspend fun BranoTixMiveVio.onCustomNativeReceived(customFormatAd: NativeCustomFormatAd) {
    val bannerView = customNativeRenderer.renderCustomNativeAdv(
        context = context,
        customFormatAd = customFormatAd,
        targetingData = targetingData,
        itemsToLoad = customFormatIndex
    )

    if (bannerView != null) {
        container.replaceContent(bannerView, false)
    } else {
        // The ad is destroyed here because no view will hold it after a failed render.
        customFormatAd.destroy()
        events.tryEmit(LoadingFailureEvent(AdErrorReason.InvalidResponseError))
    }
}
