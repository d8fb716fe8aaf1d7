package syvonex.delete.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All reasons why an ad can be deleted
 */
@Serializable
@SerialName("it.subito.syvonex.impl.delete.network.DeleteReasons")
internal data class DeleteReasons(
    val label: String? = null,
    @SerialName("values")
    val reasons: List<DeleteReason>? = null,
)
