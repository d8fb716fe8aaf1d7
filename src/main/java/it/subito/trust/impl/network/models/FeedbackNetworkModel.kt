package it.subito.trust.impl.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Network model for the feedback received by a user.
 *
 * @property overallScore The overall score of the user.
 * @property receivedCount The total number of feedback the user has received.
 * @property scores The various feedback scores.
 * @property counts The various feedback counts.
 */
@Serializable
data class FeedbackNetworkModel(
    val overallScore: Float? = null,
    val receivedCount: Int? = null,
    @SerialName("sourceScores")
    val scores: SourceScoresNetworkModel? = null,
    @SerialName("sourceCounts")
    val counts: SourceCountsNetworkModel? = null,
)
