/*
 * Holds the related-ads response: the related item URNs and the tracking info, both optional and
 * null by default.
 */
package it.subito.relatedads.impl.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RelatedAdsUrnsNetworkModel(
    @SerialName("related-items")
    val urns: List<String>? = null,
    @SerialName("tracking-info")
    val trackingInfo: TrackingInfo? = null
)
