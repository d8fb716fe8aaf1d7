/*
 * Builds an Ad Manager request with the banner's targeting and segment, then loads a custom-format
 * ad, sending the received ad, its clicks and its lifecycle events to their handlers.
 */
package it.subito.adv.impl.banners.admanager

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import kotlinx.coroutines.launch

internal fun BranoTixMiveVio.loadAdBanner() {
    val adRequest = adManagerTargetingEnhancer.configure(
        AdManagerAdRequest.Builder(),
        targetingData,
        segment,
    ).build()

    AdLoader.Builder(context, unitId)
        .forCustomFormatAd(
            customFormatId,
            { scope.launch { onCustomNativeReceived(it) } },
            CustomClickListener(this)
        )
        .withAdListener(AdEventListener(events, targetingData.placement))
        .build()
        .loadAd(adRequest)
}
