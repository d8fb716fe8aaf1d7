/*
 * Wraps the paid option group list, which is read from the JSON key groups.
 */
package it.subito.promote.impl.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaidOptionGroupsNetworkModel(
    @SerialName("groups")
    val paidOptionGroups: List<PaidOptionGroupNetworkModel>?,
)
