/*
 * Decodes review scores per source as floats; a missing MEMBER or AUTOMATIC key leaves that score
 * null.
 */
package it.subito.trust.impl.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SourceScoresNetworkModel(
    @SerialName("MEMBER") val humanReviewScore: Float? = null,
    @SerialName("AUTOMATIC") val automaticReviewScore: Float? = null,
)
