/*
 * Renders a received Google native ad with the template renderer, which is given no layout id, and
 * shows it in the banner container. If the renderer returns null, the ad is destroyed and an
 * invalid-response loading failure is emitted on the bid events flow.
 */
package it.subito.adv.impl.banners.openwrap.multiformat

import app.ads.banner.AdErrorReason
import app.ads.banner.LoadingFailureEvent
import com.google.android.gms.ads.nativead.NativeAd

internal class TemplateNativeReceivedAction(
    private val advMultiFormat: OpenWrapAdvMultiFormat,
    private val nativeAd: NativeAd,
) {

    operator fun invoke() {
        advMultiFormat.templateNativeRenderer.renderTemplateNativeAdv(
            context = advMultiFormat.context,
            adv = nativeAd,
            targetingData = advMultiFormat.targetingData
        )?.let { templateNativeAdvView ->
            advMultiFormat.bannerContainer.showAdView(templateNativeAdvView, false)
            advMultiFormat.bannerContainer.notifyRenderingEnded(false)
        } ?: run {
            nativeAd.destroy()
            advMultiFormat.bidEventsMutable.tryEmit(
                LoadingFailureEvent(AdErrorReason.InvalidResponseError)
            )
        }
    }
}
