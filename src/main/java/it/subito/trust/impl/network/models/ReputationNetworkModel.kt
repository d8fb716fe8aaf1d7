/*
 * Serializable reputation wrapper whose feedback defaults to null when absent.
 */
package it.subito.trust.impl.network.models

import kotlinx.serialization.Serializable

@Serializable
data class ReputationNetworkModel(
    val feedback: FeedbackNetworkModel? = null,
)
