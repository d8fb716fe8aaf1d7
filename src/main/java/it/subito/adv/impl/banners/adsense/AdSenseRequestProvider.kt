/*
 * Turns a banner's targeting into a DynamicHeightSearchAdRequest, or null when the placement has
 * no AdSense configuration or no usable query can be found. The per-placement configuration
 * supplies the ad count and the raw channel id. The channel id then goes through the keyword
 * resolver and the style id through the label resolver before the builder sets them.
 */
package it.subito.adv.impl.banners.adsense

import adv.toggles.AdSenseConfigurationToggle
import adv.toggles.AdvAdSenseQueryFallback
import app.ads.banner.AdPlacement
import app.ads.banner.PagePlacement
import app.category2.CategoryNames
import app.text.slugify
import ads2.Category2
import com.google.android.gms.ads.search.DynamicHeightSearchAdRequest
import it.subito.vertical.api.Vertical

internal class AdSenseRequestProvider(
    private val adSenseConfigurationToggle: AdSenseConfigurationToggle,
    private val adSenseStyleIdProvider: AdSenseLabelResolver,
    private val queryFallback: AdvAdSenseQueryFallback,
    private val adSenseChannelProvider: AdSenseKeywordResolver,
) : AdSenseRequestFactory {

    override fun createRequest(
        query: String?,
        category: String?,
        vertical: Vertical,
        placement: AdPlacement,
        testMode: Boolean,
    ): DynamicHeightSearchAdRequest? {
        // Placements other than these five have no configuration and end here with null.
        val configuration = adSenseConfigurationToggle.evaluate().run {
            when (placement) {
                PagePlacement.DetailBottom -> adDetailBottomBanner
                PagePlacement.ListingBottom2 -> listingBottom2Banner
                PagePlacement.ListingAboveTheFold -> listingAboveTheFoldBanner
                PagePlacement.ListingPageEnd -> listingPageEndBanner
                PagePlacement.ListingZeroResults -> zeroResultsBanner
                else -> null
            }
        } ?: return null

        val queryFallbackConfig = queryFallback.evaluate()

        var resolvedQuery = query
        // The fallback applies only when its toggle enables it. The category is slugified and its
        // hyphens become spaces: if slugify returns auto-usate, the query becomes auto usate. A
        // blank result, or one equal to the all-categories name treated the same way, is replaced
        // by allCategoriesFallback.
        if (resolvedQuery.isNullOrBlank() && queryFallbackConfig.enabled) {
            resolvedQuery = slugify(category)
                ?.replace('-', ' ')
            if (resolvedQuery.isNullOrBlank() ||
                resolvedQuery == slugify(CategoryNames.getCategoryName(Category2.TUTTE_LE_CATEGORIE.id))
                    ?.replace('-', ' ')
            ) {
                resolvedQuery = queryFallbackConfig.allCategoriesFallback
            }
        }

        // Still blank here (no query, fallback off, or a blank fallback value) means no request,
        // which AdSenseBanner reports as InvalidRequestError.
        if (resolvedQuery.isNullOrBlank()) {
            return null
        }

        val channelId = adSenseChannelProvider.resolveKeyword(vertical, placement, configuration.channelId)
        val adsNumber = configuration.adsNumber
        val styleId = adSenseStyleIdProvider.resolveLabel(vertical, configuration)

        return with(DynamicHeightSearchAdRequest.Builder()) {
            setNumber(adsNumber)
            setAdTest(testMode)
            setQuery(resolvedQuery)
            // The channel and style id are set only when they resolve to non-null values.
            channelId?.run(::setChannel)
            styleId?.run(::setStyleId)
            build()
        }
    }
}
