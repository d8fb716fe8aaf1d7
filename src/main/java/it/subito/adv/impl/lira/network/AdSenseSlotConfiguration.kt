/*
 * Serializable form of an AdSense slot setting. Every field defaults to null, so JSON with missing
 * keys still decodes.
 */
package it.subito.adv.impl.lira.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdSenseSlotConfiguration(
    val sequence: Int? = null,
    @SerialName("number_of_ads")
    val numberOfAds: Int? = null,
    @SerialName("style_id")
    val styleId: String? = null,
    @SerialName("channel_id")
    val channelId: String? = null,
)
