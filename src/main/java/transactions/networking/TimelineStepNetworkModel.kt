package transactions.networking

import kotlinx.serialization.Serializable

/**
 * One step of a transaction's timeline; every field may be missing.
 */
@Serializable
data class TimelineStepNetworkModel(
    val label: String? = null,
    val description: String? = null,
    val date: String? = null,
    val icon: String? = null,
    val state: String? = null,
    val focus: Boolean? = null,
)
