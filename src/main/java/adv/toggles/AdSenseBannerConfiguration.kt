/*
 * Holds one AdSense banner's settings: light and dark style ids, an ad count and a channel id,
 * each defaulting to null or zero when absent.
 */
package adv.toggles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.adv.AdSenseBannerConfiguration")
data class AdSenseBannerConfiguration(
    val styleId: AdSenseStyleIdConfiguration? = null,
    val darkModeStyleId: AdSenseStyleIdConfiguration? = null,
    val adsNumber: Int = 0,
    val channelId: String? = null
)
