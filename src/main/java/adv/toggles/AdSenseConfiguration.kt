/*
 * Groups a publisher id with five optional banner placements, four for listings and one for ad
 * detail, into one serializable value.
 */
package adv.toggles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The per-property SerialName values are the keys in encoded form, so renaming these Kotlin
 * properties leaves stored data readable.
 */
@Serializable
@SerialName("it.subito.toggles.api.adv.AdSenseConfiguration")
data class AdSenseConfiguration(
    val pubId: String = "",
    @SerialName("aboveTheFold")
    val listingAboveTheFoldBanner: AdSenseBannerConfiguration? = null,
    @SerialName("listingBottom2")
    val listingBottom2Banner: AdSenseBannerConfiguration? = null,
    @SerialName("listingPageEnd")
    val listingPageEndBanner: AdSenseBannerConfiguration? = null,
    @SerialName("zeroResults")
    val zeroResultsBanner: AdSenseBannerConfiguration? = null,
    @SerialName("adDetailBottom")
    val adDetailBottomBanner: AdSenseBannerConfiguration? = null
)
