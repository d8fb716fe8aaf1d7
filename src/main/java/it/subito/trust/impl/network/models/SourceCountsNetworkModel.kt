/*
 * Decodes review counts per source; a missing MEMBER or AUTOMATIC key leaves that count null.
 */
package it.subito.trust.impl.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SourceCountsNetworkModel(
    @SerialName("MEMBER") val humanReviewCount: Int? = null,
    @SerialName("AUTOMATIC") val automaticReviewCount: Int? = null,
)
