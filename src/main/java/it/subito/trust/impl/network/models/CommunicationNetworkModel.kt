package it.subito.trust.impl.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Network model for the communication details.
 *
 * @property replyTime The reply time, as text.
 */
@Serializable
data class CommunicationNetworkModel(
    @SerialName("replyTimeText")
    val replyTime: String? = null,
)
