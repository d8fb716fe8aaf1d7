/*
 * Decodes a review list response, reading the JSON key result into the results list.
 */
package it.subito.trust.impl.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReviewNetworkResponse(
    @SerialName("result") val results: List<ReviewNetworkModel>
)
