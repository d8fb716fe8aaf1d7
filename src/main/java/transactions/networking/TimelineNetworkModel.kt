/*
 * Wraps timeline steps; the timeline key is required and cannot be null.
 */
package transactions.networking

import kotlinx.serialization.Serializable

@Serializable
data class TimelineNetworkModel(
    val timeline: List<TimelineStepNetworkModel>,
)
