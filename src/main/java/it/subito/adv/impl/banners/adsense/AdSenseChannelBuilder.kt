/*
 * Builds the AdSense channel string for a banner when the new-channels toggle is on. It joins
 * seven hyphen-separated segments: platform, position on the page, page type, vertical, a fixed 0,
 * theme, and a fixed NO. With the toggle off, the keyword passed in (the configured channel id) is
 * returned unchanged.
 */
package it.subito.adv.impl.banners.adsense

import adv.toggles.AdSenseNewChannelsToggle
import app.ads.banner.AdPlacement
import app.ads.banner.PagePlacement
import app.toggle.NightModeProvider
import it.subito.vertical.api.Vertical

internal class AdSenseChannelBuilder(
    private val nightModeProvider: NightModeProvider,
    private val adSenseNewChannelsEnabled: AdSenseNewChannelsToggle,
) : AdSenseKeywordResolver {

    override fun resolveKeyword(
        vertical: Vertical,
        placement: AdPlacement,
        keyword: String?,
    ): String? {
        return if (adSenseNewChannelsEnabled.evaluate()) {
            // Example: DetailBottom on Automotive in light mode gives
            // ANDROID-BOTTOM-ADP-MOTORI-0-LIGHT-NO. A placement missing from both placement whens
            // yields empty segments, e.g. ANDROID---TUTTI-0-DARK-NO for Subito in night mode.
            buildList {
                add("ANDROID")
                add(
                    when (placement) {
                        PagePlacement.DetailBottom,
                        PagePlacement.ListingPageEnd,
                        -> "BOTTOM"
                        PagePlacement.ListingBottom2 -> "MIDDLE"
                        PagePlacement.ListingAboveTheFold,
                        PagePlacement.ListingZeroResults,
                        -> "TOP"
                        else -> ""
                    }
                )
                add(
                    when (placement) {
                        PagePlacement.DetailBottom -> "ADP"
                        PagePlacement.ListingBottom2,
                        PagePlacement.ListingAboveTheFold,
                        PagePlacement.ListingPageEnd,
                        -> "LP"
                        PagePlacement.ListingZeroResults -> "0RESULTS"
                        else -> ""
                    }
                )
                add(
                    when (vertical) {
                        Vertical.Automotive -> "MOTORI"
                        Vertical.Market -> "MARKET"
                        Vertical.Subito -> "TUTTI"
                        Vertical.RealEstate -> "REALESTATE"
                        Vertical.Jobs -> "JOBS"
                    }
                )
                add("0")
                add(
                    if (nightModeProvider.isNightModeEnabled()) {
                        "DARK"
                    } else {
                        "LIGHT"
                    }
                )
                add("NO")
            }.joinToString(separator = "-")
        } else {
            keyword
        }
    }
}
