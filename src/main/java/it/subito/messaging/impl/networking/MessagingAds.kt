/*
 * Holds the ad-list response: a status string and the ads read from the JSON key "ads".
 */
package it.subito.messaging.impl.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessagingAds(
    val status: String? = null,
    @SerialName("ads")
    val adList: List<MessagingAd>? = null,
)
