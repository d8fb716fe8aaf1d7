/*
 * Decodes one review with kotlinx.serialization, mapping the JSON keys name, role and feedback
 * onto renamed properties.
 */
package it.subito.trust.impl.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReviewNetworkModel(
    @SerialName("name") val reviewerName: String?,
    @SerialName("role") val reviewerRole: String?,
    @SerialName("feedback") val review: ReviewDetailNetworkModel
)
