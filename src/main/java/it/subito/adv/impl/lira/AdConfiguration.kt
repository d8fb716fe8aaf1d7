/*
 * Models the three kinds of ad setup as a sealed hierarchy, so a `when` over AdConfiguration must
 * handle GAM, OpenWrap and AdSense.
 */
package it.subito.adv.impl.lira

import app.ads.banner.AdSize2

sealed interface AdConfiguration {
    data class GamConfiguration(
        val unitId: String,
        val refresh: GamRefreshConfiguration,
        val sizes: List<AdSize2>,
        val templateNative: ListingItemType?,
        val customNative: BranoTix?,
        val biddingSystems: List<GamBiddingSystem>,
    ): AdConfiguration

    data class OpenWrapConfiguration(
        val unitId: String,
        val sizes: List<AdSize2>,
        val templateNative: ListingItemType?,
        val customNative: BranoTix?,
    ): AdConfiguration

    /**
     * Unlike the other cases, it has no unit id or sizes, only an ad count, style and channel.
     */
    data class AdSenseConfiguration(
        val numberOfAds: Int,
        val styleId: String,
        val channelId: String,
    ): AdConfiguration
}
