/*
 * Renders a received custom-format native ad through the renderer held by the multi-format
 * instance and shows the resulting view in its banner container. If rendering yields null, the ad
 * is destroyed and an invalid-response loading failure is emitted instead.
 */
package it.subito.adv.impl.banners.openwrap.multiformat

import app.ads.banner.AdErrorReason
import app.ads.banner.LoadingFailureEvent
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

internal class CustomNativeReceivedAction(
    private val advMultiFormat: OpenWrapAdvMultiFormat,
    private val customFormatAd: NativeCustomFormatAd,
) {

    suspend operator fun invoke() {
        advMultiFormat.customNativeRenderer.renderCustomNativeAdv(
            context = advMultiFormat.context,
            adv = customFormatAd,
            targetingData = advMultiFormat.targetingData,
            layoutId = advMultiFormat.bannerLayoutId
        )?.let { customNativeAdView ->
            advMultiFormat.bannerContainer.showAdView(customNativeAdView, false)
            advMultiFormat.bannerContainer.notifyRenderingEnded(true)
        } ?: run {
            // No view was produced to hold this ad, so it is released here.
            customFormatAd.destroy()
            advMultiFormat.bidEventsMutable.tryEmit(
                LoadingFailureEvent(AdErrorReason.InvalidResponseError)
            )
        }
    }
}
