/*
 * Serializable per-page vendor settings for listing, ad detail and home; each page is nullable,
 * stays null when absent, and ad detail uses the ad_detail key.
 */
package adv.toggles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.adv.AdvPagesVendorsConfiguration")
data class AdvPagesVendorsConfiguration(
    val listing: AdvVerticalsVendorsConfiguration? = null,
    @SerialName("ad_detail") val adDetail: AdvVerticalsVendorsConfiguration? = null,
    val home: AdvVerticalsVendorsConfiguration? = null,
)
