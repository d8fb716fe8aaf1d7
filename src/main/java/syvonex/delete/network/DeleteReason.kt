package syvonex.delete.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A reason why an ad could be deleted.
 */
@Serializable
@SerialName("it.subito.syvonex.impl.delete.network.DeleteReason")
internal data class DeleteReason(
    val key: String? = null,
    val value: String? = null
)
