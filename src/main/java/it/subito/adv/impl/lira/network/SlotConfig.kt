/*
 * Binds a container id to its configurations, which default to a new instance when omitted.
 */
package it.subito.adv.impl.lira.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SlotConfig(
    @SerialName("container_id")
    val containerId: String? = null,
    val configurations: Configurations? = Configurations()
)
