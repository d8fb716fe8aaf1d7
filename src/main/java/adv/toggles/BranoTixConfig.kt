/*
 * Serializable settings for BranoTix ad slots: one listing banner and custom native slots for
 * listing, home and ad detail. Each JSON key is mapped with SerialName, and every field has a
 * default, so a payload that omits keys decodes with every slot disabled.
 */
package adv.toggles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BranoTixConfig(
    @SerialName(value = "listing_banner") val listingBanner: BranoTixBanner = BranoTixBanner(),
    @SerialName(value = "listing_custom_native") val listingCustomNative: BranoTixCustomNative = BranoTixCustomNative(),
    @SerialName(value = "home_custom_native") val homeCustomNative: BranoTixCustomNative = BranoTixCustomNative(),
    @SerialName(value = "ad_detail_custom_native") val adDetailCustomNative: BranoTixCustomNative = BranoTixCustomNative(),
) {
    /**
     * Width and height fall back to 320 by 172 when the payload omits them.
     */
    @Serializable
    data class BranoTixBanner(
        @SerialName(value = "enabled") val enabled: Boolean = false,
        @SerialName(value = "width") val width: Int = 320,
        @SerialName(value = "height") val height: Int = 172,
    )

    /**
     * itemsCount falls back to 1 when absent.
     */
    @Serializable
    data class BranoTixCustomNative(
        @SerialName(value = "enabled") val enabled: Boolean = false,
        @SerialName(value = "custom_format_id") val customFormatId: String = "",
        @SerialName(value = "items_count") val itemsCount: Int = 1,
    )
}
